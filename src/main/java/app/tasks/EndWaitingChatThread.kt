/*
 * A one-shot thread that turns the visitor's waiting chat into a missed one under the store's
 * lock, then asks the open chat screen to reload it.
 */
package app.tasks

import app.chat.message.ChatMessageHandler
import app.chat.sync.ConversationSyncer
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Takes the visitor's waiting chat out of the queue off the main thread: the kept chat of
 * [visitorId] becomes a missed chat (status 3) with no queue position or times left, and the open
 * chat screen is told to read it again.
 */
class EndWaitingChatThread : Thread() {
    /**
     * Must be set before start(); run reads it only once, in findChat.
     */
    var visitorId: String? = null

    override fun run() {
        try {
            // Read and written back whole under the store's lock, as the draft thread does, so neither loses the other's change.
            val chat = synchronized(ConversationSyncer) {
                // When no chat matches this visitor, run ends with nothing written.
                val chat = ConversationSyncer.findChat("VISITORID", visitorId) ?: return
                chat.status = 3
                chat.queuePosition = -1
                chat.queueStartTime = -1
                chat.queueEndTime = -1
                ConversationSyncer.syncConversation(chat)
                chat
            }
            // The open chat screen reads the chat again.
            ChatMessageHandler.getInstance().sendRefreshBroadcast(chat.chid)
        } catch (e: Exception) {
            // Any exception is logged and ends the thread.
            LiveChatUtil.log(e)
        }
    }
}
