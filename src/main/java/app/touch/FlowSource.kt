/*
 * Turns the list's swipe selection into delegate calls. Rows get only swipeDirs as flags, so the
 * drag byte is 0; for example, swipeDirs 4 packs to 4 | 1024 = 1028.
 */
package app.touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatDelegate

/**
 * Lets message rows be swiped in the given directions (ItemTouchHelper LEFT 4, RIGHT 8), never
 * dragged, and hands each row picked up for a swipe to the delegate.
 */
class FlowSource(val swipeDirs: Int, private val delegate: ChatDelegate) : SwipeController() {
    override fun getMovementFlags(recyclerView: RecyclerView?): Int = makeMovementFlags(0, swipeDirs)

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Let-go calls are ignored.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || viewHolder == null) return
        delegate(viewHolder)
    }
}
