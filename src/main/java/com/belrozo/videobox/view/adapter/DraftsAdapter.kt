/*
 * Keeps its own list of drafts and a set of checked draft ids. setDrafts replaces the list, and
 * removeItem and updateItem change single rows, found by draftId. The mode decides what a tap does
 * and whether check boxes show. Every change to the list, the checks or the mode ends in
 * notifySelection, which reports counts only in Edit mode.
 */
package com.belrozo.videobox.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.ScheduledMessageItem

/**
 * The rows of the drafts page: each draft's text. A tap opens the draft and a long press its menu;
 * in Edit mode a tap checks or unchecks the draft instead, and the listener hears how many of all
 * the drafts are checked.
 */
class DraftsAdapter(private val type: DraftsAdapterType, private val context: Context) :
    RecyclerView.Adapter<DraftsAdapter.DraftViewHolder>() {

    enum class DraftsAdapterType { Draft }

    enum class Mode { Normal, Edit }

    interface OnItemActionListener {
        fun onItemLongClick(item: ScheduledMessageItem?): Boolean
        fun onItemClick(item: ScheduledMessageItem?)
        fun onSelectionChanged(selected: Int, total: Int)
    }

    class DraftViewHolder(val row: LinearLayout, val check: CheckBox, val text: TextView) : RecyclerView.ViewHolder(row)

    private val items = mutableListOf<ScheduledMessageItem>()
    /** The draft ids checked in Edit mode. */
    private val selected = linkedSetOf<String?>()
    private var mode = Mode.Normal
    private var listener: OnItemActionListener? = null

    fun setListener(listener: OnItemActionListener?) {
        this.listener = listener
    }

    fun setDrafts(drafts: List<ScheduledMessageItem>?) {
        items.clear()
        drafts?.let { items.addAll(it) }
        // Checks of drafts no longer listed are dropped.
        selected.retainAll(items.map { it.draftId }.toSet())
        notifyDataSetChanged()
        // The count is reported after the old checks are dropped, so it matches the new list. For
        // example, 3 checked of 5 becomes 2 of 4 when one checked draft is no longer listed.
        notifySelection()
    }

    /** Removes the draft with the item's draft id. */
    fun removeItem(item: ScheduledMessageItem) {
        // Rows are matched by draftId, not by object, so a fresh copy of an item still finds its
        // row. With duplicate ids, only the first match is touched.
        val index = items.indexOfFirst { it.draftId == item.draftId }
        if (index < 0) return
        items.removeAt(index)
        selected.remove(item.draftId)
        notifyItemRemoved(index)
        notifySelection()
    }

    /** Puts the item in place of the listed draft with its draft id. */
    fun updateItem(item: ScheduledMessageItem) {
        val index = items.indexOfFirst { it.draftId == item.draftId }
        if (index < 0) return
        items[index] = item
        notifyItemChanged(index)
    }

    /** Leaving Edit mode clears the checks. */
    fun setMode(mode: Mode) {
        this.mode = mode
        // Only a switch to Normal clears the checks; entering Edit keeps them. Every mode change
        // rebinds all rows so the check boxes show or hide.
        if (mode == Mode.Normal) selected.clear()
        notifyDataSetChanged()
        notifySelection()
    }

    /** Checks every draft, or unchecks them all when all are checked already. */
    fun toggleSelectAll() {
        // An empty list goes to the select branch, which adds nothing, so 0 of 0 is reported. With
        // 5 drafts and 5 checked it clears; with 3 checked it checks all 5.
        if (items.isNotEmpty() && selected.size == items.size) {
            selected.clear()
        } else {
            items.forEach { selected.add(it.draftId) }
        }
        notifyDataSetChanged()
        notifySelection()
    }

    /**
     * The result keeps list order, not the order in which drafts were checked.
     */
    fun getSelectedItems(): List<ScheduledMessageItem> = items.filter { it.draftId in selected }

    private fun notifySelection() {
        if (mode == Mode.Edit) listener?.onSelectionChanged(selected.size, items.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftViewHolder {
        val row = LinearLayout(context)
        // Converts 16 dp to pixels. At density 2.0 that gives 32 px side padding and 16 px top and
        // bottom.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad / 2, pad, pad / 2)
        // The box is not clickable, so the row's click listener does the toggling.
        val check = CheckBox(context).apply { isClickable = false }
        val text = TextView(context)
        row.addView(check)
        row.addView(text)
        return DraftViewHolder(row, check, text)
    }

    override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.text
        holder.check.visibility = if (mode == Mode.Edit) android.view.View.VISIBLE else android.view.View.GONE
        holder.check.isChecked = item.draftId in selected
        holder.row.setOnClickListener {
            if (mode == Mode.Edit) {
                // remove returns false when the id was not checked, so one line either unchecks
                // the draft or checks it. Only this row's box is updated, not the whole list.
                if (!selected.remove(item.draftId)) selected.add(item.draftId)
                holder.check.isChecked = item.draftId in selected
                notifySelection()
            } else {
                listener?.onItemClick(item)
            }
        }
        // In Edit mode, or with no listener, the long press reports unhandled and no menu is asked
        // for.
        holder.row.setOnLongClickListener { mode == Mode.Normal && listener?.onItemLongClick(item) == true }
    }
}
