/*
 * Shows a reorderable list in a RecyclerView and owns the ItemTouchHelper that drives drags; for
 * drags to work, the host must attach getItemTouchHelper() to its RecyclerView. setItems replaces
 * the adapter's own copy of the list, and a long press starts a drag on a row that isn't fixed.
 * Each move the helper reports goes through moveItem, which reorders the list and renumbers every
 * index. getItems hands back a copy in the current order.
 */
package us.zoom.proguard

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of a customize-order page: each option's name and icon (a [CustomOrderItem]'s, else
 * its option). A long press picks a row up, and dragging it over another moves it to that place;
 * fixed rows neither move nor give way. After a move each item's index is its new place, which the
 * page saves.
 */
class CustomOrderAdapter<T> : RecyclerView.Adapter<CustomOrderAdapter.RowHolder>() {

    class RowHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private val items = mutableListOf<ReorderItem<T>>()

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        /**
         * Returning moveItem's result tells the helper whether places actually changed, so a drag
         * that involves a fixed row is refused.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = moveItem(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
    })

    fun getItemTouchHelper(): ItemTouchHelper = touchHelper

    fun setItems(list: List<ReorderItem<T>>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The items in the order the user gave them. */
    fun getItems(): List<ReorderItem<T>> = items.toList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        // Converts 16dp of padding to pixels; at density 2.0 that gives 32px on every side and
        // between the icon and the text.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val holder = RowHolder(TextView(context).apply {
            setPadding(pad, pad, pad, pad)
            compoundDrawablePadding = pad
        })
        holder.itemView.setOnLongClickListener {
            // The position is read when the press happens, not when the row was bound, because
            // rows move. The range check also rejects NO_POSITION (-1) for a holder that is no
            // longer bound.
            val position = holder.absoluteAdapterPosition
            if (position in items.indices && !isFixed(items[position])) {
                touchHelper.startDrag(holder)
            }
            // The long press is consumed even on fixed rows.
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        // A plain ReorderItem gives null here and falls back to its data's toString, or to empty
        // text when data is null.
        val orderItem = item as? CustomOrderItem<T>
        holder.textView.text = orderItem?.name ?: item.data?.toString().orEmpty()
        // An iconRes of 0 or less sets no start drawable.
        holder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            orderItem?.iconRes?.takeIf { it > 0 } ?: 0, 0, 0, 0
        )
    }

    private fun isFixed(item: ReorderItem<T>): Boolean = (item as? CustomOrderItem<T>)?.isFixed == true

    /** Moves the item at from to the place to; false when either is out of range or fixed. */
    private fun moveItem(from: Int, to: Int): Boolean {
        // Moving a row onto itself also returns false.
        if (from !in items.indices || to !in items.indices || from == to) {
            return false
        }
        if (isFixed(items[from]) || isFixed(items[to])) {
            return false
        }
        // Removing and then inserting at the target shifts the rows in between; for example,
        // moving index 0 to 2 in [A,B,C,D] gives [B,C,A,D].
        items.add(to, items.removeAt(from))
        // Every index is rewritten, because every row between from and to shifted by one; in the
        // example, B, C, A and D get 0 to 3.
        items.forEachIndexed { index, item -> item.index = index }
        notifyItemMoved(from, to)
        return true
    }
}
