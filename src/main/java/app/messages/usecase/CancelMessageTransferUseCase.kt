/*
 * Forwards to MessagesRepository.cancelMessageTransfer, which fails Uploading messages and clears
 * their progress.
 */
package app.messages.usecase

import app.messages.repository.MessagesRepository

/** Stops the file of a chat's message (null: of all its messages) on its way. */
class CancelMessageTransferUseCase(@JvmField val repository: MessagesRepository) {
    suspend operator fun invoke(chatId: String, uniqueId: String?) = repository.cancelMessageTransfer(chatId, uniqueId)
}
