/*
 * Builds a Message from one MessageEntity. The constructor takes the chat id, message id, content,
 * status and server time, and the remaining fields are copied onto the new object in apply.
 */
package mappers

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/** Makes the chat's message of a messages-table row. */
object MessageFactory {
    /** The message the row stands for: its chat, ids, text, sender, status (Sent when the row names none) and time. */
    fun create(entity: MessageEntity): Message =
        Message(entity.chatId, entity.messageId, entity.content, entity.status?.let { Message.e_2.valueOf(it) } ?: Message.e_2.Sent, entity.time.serverTime).apply {
            conversationId = entity.conversationId
            uniqueID = entity.messageUid
            acknowledgementKey = entity.acknowledgementKey
            sender = entity.sender
            senderName = entity.senderName
            isRead = entity.readStatus
        }
}
