/*
 * Builds a new chat record on its own thread, stamped with the current time and status 1 and
 * carrying the question and the trigger flag, then hands it to ConversationSyncer. Exceptions are
 * logged.
 */
package app.feedback

import app.chat.sync.ConversationSyncer
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Starts a chat for the visitor with the text as its question, off the main thread: the new chat
 * waits (status 1) under the placeholder id the chat screen looks for until the server names it,
 * "trigger_temp_chid" for a triggered chat, else "temp_chid".
 */
class ChatStartTask(
    private val visitorId: String?,
    private val question: String?,
    private val isTriggered: Boolean
) : Thread() {
    override fun run() {
        try {
            // Each kind uses a fixed id, so two starts of the same kind build records with the
            // same id.
            val chat = SalesIQChat(if (isTriggered) "trigger_temp_chid" else "temp_chid", visitorId, System.currentTimeMillis(), 1, 0)
            chat.question = question
            chat.isTriggeredChat = isTriggered
            ConversationSyncer.syncConversation(chat)
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }
}
