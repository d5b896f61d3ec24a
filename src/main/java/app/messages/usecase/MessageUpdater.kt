package app.messages.usecase

import app.chat3.MessageRepository
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Use case for updating messages
 */
class MessageUpdater(messagesRepository: MessageRepository) {
    @JvmField
    val repository: MessagesRepository = messagesRepository

    /**
     * Update a message's type
     * @param messageId ID of the message to update
     * @param messageType New message type
     */
    suspend fun updateMessage(messageId: String?, messageType: Message.MessageType?): Any? {
        // The cast is needed because messagesDataSource is reached through MessageRepository
        // rather than the declared field type; null arguments are passed on unchanged.
        return (repository as MessageRepository).messagesDataSource().updateMessageType(messageId, messageType)
    }
}
