package app.touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatDelegate

/**
 * Lets message rows be swiped in the given directions (ItemTouchHelper LEFT 4, RIGHT 8) and hands
 * each row swiped to the delegate.
 */
class FlowSource(val swipeDirs: Int, private val delegate: ChatDelegate) : ItemTouchHelper.Callback() {
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int = swipeDirs

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || viewHolder == null) return
        delegate(viewHolder)
    }
}
