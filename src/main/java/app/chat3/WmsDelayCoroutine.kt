package app.chat3

import app.scopes.ScopeHolder
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.delay

/**
 * Waits for the configured threshold after a message was sent and marks it as a WMS failure
 * if it has not reached the sent status by then.
 */
internal class WmsDelayCoroutine(
    private val repository: MessageRepository,
    private val messageId: String,
    private val conversationId: String,
    private val localId: String
) {
    suspend fun run() {
        LiveChatUtil.log("WmsDelay, onMessageSent Success")
        // A missing property gives 10000 ms; a non-numeric value gives null and the wait is
        // skipped entirely.
        val delayMs = System.getProperty("wms_message_waiting_threshold_duration", "10000")
            ?.toLongOrNull()
        if (delayMs != null) {
            delay(delayMs)
        }

        LiveChatUtil.log("WmsDelay, onMessageSent released")
        // Holds the shared mutex so this check cannot interleave with other status updates guarded
        // by the same lock.
        val mutex = ScopeHolder.second
        mutex.lock()
        try {
            LiveChatUtil.log("WmsDelay, onMessageSent inside Lock")

            val status = repository.messagesDataSource().getMessage(conversationId, localId)?.status
            // A message that cannot be found has a null status, so it is also marked as a WMS
            // failure.
            if (status != Message.e_2.Sent) {
                LiveChatUtil.log("WmsDelay, onMessageSent Status updated to WmsFailure")
                repository.messagesDataSource().updateMessageStatus(conversationId, localId, Message.e_2.WmsFailure)
            }
        } finally {
            // Unlocking in finally releases the mutex even if the lookup or update throws.
            mutex.unlock()
        }
    }
}
