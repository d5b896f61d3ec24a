package app.feedback

import app.chat.sync.ConversationSyncer
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Hands the text the visitor is typing in a chat to the chat as its draft, off the main thread.
 * Text typed in an earlier session of the widget (another sid) or for another visitor's chat is
 * not kept.
 */
class ChatDraftRequest(
    private val visitorId: String?,
    private val question: String?,
    private val sid: String?,
    private val chid: String?
) : Thread() {
    override fun run() {
        try {
            if (sid != LiveChatUtil.getSID()) return
            // Read and written back whole under the store's lock, so a change made meanwhile (an ended timer) stays.
            synchronized(ConversationSyncer) {
                val chat = LiveChatUtil.getChat(chid) ?: return
                if (chat.visitorid != visitorId) return
                chat.draft = question
                ConversationSyncer.syncConversation(chat)
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }
}
