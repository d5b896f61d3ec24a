package app.messages.usecase

import app.chat3.MessageRepository
import app.messages.datasource.updateMessageStatus
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Use case that passes a message's send status to the data source
 */
class MessageSender(messagesRepository: MessageRepository) {
    /**
     * The constructor only accepts MessageRepository, so the cast in sendMessage cannot fail for
     * an instance built here.
     */
    @JvmField
    val repository: MessagesRepository = messagesRepository

    /**
     * @param chatId ID of the chat
     * @param messageId ID of the message
     * @param sendStatus Status to set for the message
     */
    suspend fun sendMessage(
        chatId: String?,
        messageId: String?,
        sendStatus: Message.e_2?
    ): Any? = (repository as MessageRepository).messagesDataSource().updateMessageStatus(chatId, messageId, sendStatus)
}
