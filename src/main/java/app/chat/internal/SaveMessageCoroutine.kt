package app.chat.internal

import app.scopes.ScopeHolder
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import factory.MessageEntityFactory
import java.util.Hashtable
import kotlinx.coroutines.sync.withLock

/**
 * Fetches the stored message of the chat and saves the new message
 * only when it has no previous message time or that time matches
 * the server time of the stored message.
 *
 * @param msg Hashtable of the message.
 * @param messageHandler ChatSessionHolder that supplies the MessageRepository.
 * */
suspend fun saveMessage(
    msg: Hashtable<String, Any?>,
    messageHandler: ChatSessionHolder,
) {
    // Holding the shared lock keeps the lookup of the latest message and the insert together, so
    // concurrent saves cannot both pass the check.
    ScopeHolder.lock.withLock {
        // Messages without a chid are dropped without saving.
        msg["chid"]?.toString()?.let { chid ->

            //Create a MessageEntity object for the parsed Hashtable
            val newMessageEntity =
                MessageEntityFactory.create(msg, null, chid)

            // The stored latest message for this conversation and chat, or null when none is
            // stored.
            val savedPreviousMessage = messageHandler.visibilityState.value.getLatestMessage(newMessageEntity.conversationId, newMessageEntity.chatId, false).data as MessageEntity?

            // Check whether the time for the message is available
            when {
                // A previousMessageTime of -1 means no predecessor, so it is inserted; otherwise
                // it must equal the stored message's serverTime, e.g. 1700 matches 1700.
                newMessageEntity.time.previousMessageTime == -1L || savedPreviousMessage?.time?.serverTime == newMessageEntity.time.previousMessageTime -> messageHandler.visibilityState.value.insertMessage(newMessageEntity, true)

                else -> {
                    // Mismatched or out-of-order messages are skipped, not queued.
                    null
                }
            }
        }
    }
}
