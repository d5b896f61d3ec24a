/*
 * A one-shot thread that closes the visitor's kept chat under the store's lock, then sends its
 * notices outside the lock.
 */
package app.tasks

import app.chat.message.ChatMessageHandler
import app.chat.sync.ConversationSyncer
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Ends the visitor's chat off the main thread: the kept chat of this visitor is closed (status 4).
 * With [byOperator] false the visitor ended it and the chat is only closed; with true the app's
 * chat listener is also told the chat was closed. The open chat screen is told to read it again.
 */
class EndChatThread(private val visitorId: String?, private val byOperator: Boolean) : Thread() {
    override fun run() {
        try {
            // Read and written back whole under the store's lock, as the draft thread does.
            val chat = synchronized(ConversationSyncer) {
                // When no chat matches this visitor, run returns at once, with nothing written or
                // broadcast.
                val chat = ConversationSyncer.findChat("VISITORID", visitorId) ?: return
                chat.status = 4
                ConversationSyncer.syncConversation(chat)
                chat
            }
            // The listener is called after the lock is released.
            if (byOperator) LiveChatUtil.triggerChatListener("CHAT_CLOSED", chat)
            // The open chat screen reads the ended chat again.
            ChatMessageHandler.getInstance().sendRefreshBroadcast(chat.chid)
        } catch (e: Exception) {
            // Any exception is logged and ends the thread; nothing is retried.
            LiveChatUtil.log(e)
        }
    }
}
