/*
 * Holds its own copy of the items and leaves what a row shows wholly to bind; every row is a bare
 * TextView made in code, so there is a single view type.
 */
package com.belrozo.videobox.view.mm

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list whose rows are plain text views; bind says what a row shows of its item. */
internal class TextRowsAdapter<T>(private val bind: (TextView, T) -> Unit) : RecyclerView.Adapter<TextRowsAdapter.Holder>() {
    class Holder(view: TextView) : RecyclerView.ViewHolder(view)

    private val items = ArrayList<T>()

    /**
     * Copies the list, so later changes to the caller's list are not seen, then rebinds every row.
     */
    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bind(holder.itemView as TextView, items[position])
    }
}
