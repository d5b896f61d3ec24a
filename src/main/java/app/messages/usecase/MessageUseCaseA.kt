package app.messages.usecase

import app.chat3.MessageRepository
import app.messages.repository.MessagesRepository

/**
 * Use case wrapper for message operations
 */
class MessageUseCaseA(messagesRepository: MessageRepository) {
    /**
     * The field is typed as MessagesRepository, but the constructor only accepts
     * MessageRepository.
     */
    @JvmField
    val repository: MessagesRepository = messagesRepository
}
