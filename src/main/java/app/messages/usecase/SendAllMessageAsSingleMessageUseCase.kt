package app.messages.usecase

import app.chat3.MessageRepository
import app.messages.repository.MessagesRepository

/** Sends a batch of messages as one; it holds its repository only. */
class SendAllMessageAsSingleMessageUseCase(messagesRepository: MessageRepository) {
    @JvmField
    val repository: MessagesRepository = messagesRepository
}
