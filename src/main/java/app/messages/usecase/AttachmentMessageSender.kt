package app.messages.usecase

import app.chat3.MessageRepository
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Use case for sending file/attachment messages
 */
class AttachmentMessageSender(messagesRepository: MessageRepository) {
    @JvmField
    val repository: MessagesRepository = messagesRepository

    /**
     * Send a file/attachment message
     * @param chatId Target chat ID
     * @param messageType Type of the message
     * @param attachment Attachment details
     * @param extras Additional message properties
     */
    suspend fun sendFileMessage(
        chatId: String?,
        chatWithUserName: String?,
        messageText: String?,
        cuid: String?,
        messageType: Message.MessageType?,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        context: List<*>?
    ): Any? {
        // cuid is passed as displayName. The image, user, initial message and thread are always
        // null, and the send never updates the database or marks the visitor as a session user.
        return repository.sendMessage(
            chatId = chatId,
            chatWithUserName = chatWithUserName,
            messageText = messageText,
            displayName = cuid,
            imageUrl = null,
            userId = null,
            messageType = messageType,
            attachment = attachment,
            messageExtras = extras,
            initialMessageId = null,
            context = context,
            updateDb = false,
            isSessionUser = false,
            threadId = null
        )
    }
}
