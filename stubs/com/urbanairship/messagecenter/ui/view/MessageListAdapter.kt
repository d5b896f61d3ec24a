// Stand-in for Airship Message Center's list adapter (an AAR): the rows of the message list, the
// messages selected among them and the listener told when the selection changes.
package com.urbanairship.messagecenter.ui.view

import androidx.recyclerview.widget.RecyclerView

abstract class MessageListAdapter(val selectionListener: SelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun interface SelectionListener {
        fun onSelectionChanged(selected: Set<Any>, isAllSelected: Boolean)
    }

    /** The messages shown. */
    var currentList: List<Any> = emptyList()

    val selectedItems: MutableSet<Any> = LinkedHashSet()

    override fun getItemCount(): Int = currentList.size

    fun isAllSelected(): Boolean = currentList.isNotEmpty() && selectedItems.containsAll(currentList)
}
