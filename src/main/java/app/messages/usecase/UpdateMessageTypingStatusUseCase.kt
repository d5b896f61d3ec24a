/*
 * Carries the typing state in the store's read flag, through markRead on the store that
 * suspendRepository returns.
 */
package app.messages.usecase

import app.messages.repository.MessagesRepository

/**
 * Sets the flag a kept message shows its typing state by (its read flag): true while it shows as
 * being typed, null once it shows whole; false when the chat keeps no message with this id.
 */
class UpdateMessageTypingStatusUseCase(@JvmField val repository: MessagesRepository) {
    suspend operator fun invoke(chatId: String?, messageId: String, status: Boolean?): Boolean =
        repository.suspendRepository().markRead(chatId, messageId, status)
}
