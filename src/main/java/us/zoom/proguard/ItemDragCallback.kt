/*
 * Reports a list item's drag: its selection state changing, the drag starting, and each move from
 * one holder to another.
 */
package us.zoom.proguard

import androidx.recyclerview.widget.RecyclerView

/** Told of the drags of a list's items. */
interface ItemDragCallback {
    fun onSelectedChanged(vh: RecyclerView.ViewHolder, actionState: Int)

    fun onDragStart(container: RecyclerView, vh: RecyclerView.ViewHolder)

    fun onMove(container: RecyclerView, fromVH: RecyclerView.ViewHolder, toVH: RecyclerView.ViewHolder)
}
