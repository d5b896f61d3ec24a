/*
 * Keeps the rows in a list that every change replaces with a new copy and never edits in place.
 * Direct inserts and removals copy, edit and notify the exact range at once. A Transaction starts
 * from a copy made by getTransaction and collects edits through the ItemChangeListener methods.
 * commit swaps that copy in and notifies either with a DiffUtil diff against the previous list,
 * using itemCallback, or with a full data-set change.
 */
package us.zoom.uicommon.widget.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over its own list of items. Items are inserted and removed at once (the list is
 * told of each change), or gathered in a transaction that is committed as one change, told by
 * the diff of the old and new lists or, without animations, as a whole new list.
 */
abstract class DiffListAdapter<T, VH : RecyclerView.ViewHolder>(
    private val itemCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    /** Gets the changes made to a list. */
    interface ItemChangeListener<T> {
        fun onInserted(position: Int, item: T)

        fun onInserted(position: Int, items: List<T>)

        fun onRemoved(position: Int, count: Int)
    }

    /**
     * Replaced and never mutated, so the list that commit holds as old stays intact while the diff
     * reads it.
     */
    private var items: List<T> = ArrayList()

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): T? = items.getOrNull(position)

    fun insertItem(position: Int, item: T) {
        items = ArrayList(items).apply { add(position, item) }
        notifyItemInserted(position)
    }

    fun insertItems(position: Int, newItems: List<T>) {
        if (newItems.isEmpty()) return
        items = ArrayList(items).apply { addAll(position, newItems) }
        notifyItemRangeInserted(position, newItems.size)
    }

    fun removeItems(position: Int, count: Int) {
        if (count <= 0) return
        // Example: removeItems(1, 2) on [A, B, C] leaves [A] and notifies a removal of 2 rows from
        // position 1; a range past the end throws IndexOutOfBoundsException.
        items = ArrayList(items).apply { subList(position, position + count).clear() }
        notifyItemRangeRemoved(position, count)
    }

    /** A transaction over the list as it is now; nothing shows until it is committed. */
    fun getTransaction(): Transaction = Transaction(ArrayList(items))

    inner class Transaction internal constructor(private val pending: ArrayList<T>) : ItemChangeListener<T> {
        override fun onInserted(position: Int, item: T) {
            pending.add(position, item)
        }

        override fun onInserted(position: Int, items: List<T>) {
            pending.addAll(position, items)
        }

        override fun onRemoved(position: Int, count: Int) {
            if (count > 0) pending.subList(position, position + count).clear()
        }

        fun commit() {
            commit(null, true)
        }

        /** Puts the new list in place, tells the list of it, then runs runnable. */
        fun commit(runnable: Runnable?, animate: Boolean) {
            // The transaction's copy replaces the whole list, so direct inserts or removals made
            // after getTransaction are lost here; items is set before any notification because the
            // list view may read rows as soon as it is told.
            val old = items
            // Copied again so that later edits to this transaction never change the rows shown.
            val new = ArrayList(pending)
            items = new
            if (animate) {
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = old.size
                    override fun getNewListSize() = new.size
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        itemCallback.areItemsTheSame(old[oldItemPosition], new[newItemPosition])
                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        itemCallback.areContentsTheSame(old[oldItemPosition], new[newItemPosition])
                }).dispatchUpdatesTo(this@DiffListAdapter)
            } else {
                notifyDataSetChanged()
            }
            // Runs after the notifications, on the same thread, because calculateDiff finishes
            // before it returns.
            runnable?.run()
        }
    }
}
