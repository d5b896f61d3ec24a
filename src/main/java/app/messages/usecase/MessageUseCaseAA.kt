/*
 * Stores the passed repository as a public Java field typed MessagesRepository.
 */
package app.messages.usecase

import app.chat3.MessageRepository
import app.messages.repository.MessagesRepository

class MessageUseCaseAA(messagesRepository: MessageRepository) {
    @JvmField
    val repository: MessagesRepository = messagesRepository
}
