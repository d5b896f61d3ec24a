package app.chat.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A message row swiped aside becomes the message the visitor replies to.
 */
class ReplySwipeCallback(private val chatFragment: ChatFragment) : ItemTouchHelper.Callback() {
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || viewHolder == null) return
        val message = chatFragment.messageAdapter?.getMessages()?.getOrNull(viewHolder.adapterPosition) ?: return
        chatFragment.chatViewModel.setReplyMessage(message)
    }
}
