/*
 * Turns a swiped row's adapter position into the adapter's message, hands it to the view model as
 * the message replied to, then opens the preview.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * What a swiped message row does on the chat screen; kind 2 (the one the screen makes) makes the
 * row's message the one the visitor replies to, and opens its preview above the input.
 */
class ChatDelegate(val kind: Int, val chatFragment: ChatFragment) : (RecyclerView.ViewHolder) -> Unit {
    override fun invoke(viewHolder: RecyclerView.ViewHolder) {
        // getOrNull covers NO_POSITION (-1) and stale positions, so a row that is no longer bound
        // does nothing.
        val message = chatFragment.messageAdapter?.getMessages()?.getOrNull(viewHolder.adapterPosition) ?: return
        chatFragment.chatViewModel.setReplyMessage(message)
        chatFragment.openMessagePreview()
    }
}
