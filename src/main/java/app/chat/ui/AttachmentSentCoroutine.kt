/*
 * Clears the fragment's pending view and, only while the fragment has a view, jumps the list to
 * the newest message without animation.
 */
package app.chat.ui

/**
 * The screen leaves its sending state once an attachment is handed on: the view standing for it
 * goes and the newest message comes into view.
 */
internal class AttachmentSentCoroutine(private val chatFragment: ChatFragment) {
    suspend operator fun invoke() {
        chatFragment.pendingView = null
        if (chatFragment.view != null) chatFragment.scrollToBottom(false)
    }
}
