package app.messages.usecase

import app.chat3.MessageRepository
import config.AppConfig
import app.messages.mapper.MessageMapper
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Use case for saving messages
 */
class MessageSaver(messagesRepository: MessageRepository) {
    @JvmField
    val repository: MessagesRepository = messagesRepository

    /**
     * Save a message through the data source
     * @param message The message to save
     */
    suspend fun saveMessage(message: Message?, updateLastSeenValues: Boolean): Any? {
        val messageRepository = repository as MessageRepository
        val mapper = MessageMapper
        val gson = AppConfig.gson
        // A missing auth token is passed to the mapper as an empty string rather than null.
        val auth_token = messageRepository.dataStore().getAuthToken() ?: ""
        // The message is mapped before saving; updateLastSeenValues is passed through unchanged.
        return messageRepository.messagesDataSource().saveMessage(
            mapper.map(
                message, gson, auth_token
            ), updateLastSeenValues
        )
    }

    /** Saves the message as saveMessage does, and hands back the message kept, or why it was not. */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(message: Message?, updateLastSeenValues: Boolean): app.result.ApiResult<Message> =
        saveMessage(message, updateLastSeenValues) as app.result.ApiResult<Message>
}
