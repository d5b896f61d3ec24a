/*
 * Forwards the typed text to MessagesRepository.updateText, which stores it as the kept chat's
 * draft.
 */
package app.messages.usecase

import app.messages.repository.MessagesRepository

/** Keeps the text the visitor has typed but not sent as the chat's draft. */
class SaveDraftMessageUseCase(@JvmField val repository: MessagesRepository) {
    suspend operator fun invoke(chatId: String?, message: String?) = repository.updateText(chatId, message)
}
