/*
 * Applies a loaded chat to the fragment by posting to its view, so the update runs on the main
 * thread.
 */
package app.callback

import app.chat.ui.ChatFragment
import com.zoho.livechat.android.models.SalesIQChat

/** Hands the chat's info, once read, to the chat screen, on its main thread; no chat changes nothing. */
class ChatStartCallback(private val fragment: ChatFragment) {
    fun onChatInfo(chat: SalesIQChat?) {
        if (chat == null) return
        // Without a view nothing is posted, since there is nowhere to post to.
        val view = fragment.view ?: return
        view.post {
            fragment.chat = chat
            // The view may be gone by the time the post runs. The chat is stored anyway, but the
            // layouts are updated only while a view exists.
            if (fragment.view != null) {
                fragment.updateQueueLayout()
                fragment.updateChatInput()
            }
        }
    }
}
