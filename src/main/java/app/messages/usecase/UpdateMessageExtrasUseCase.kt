/*
 * Forwards to the repository, which stores the extras string as given; false means no such message
 * is kept.
 */
package app.messages.usecase

import app.messages.repository.MessagesRepository

/** Sets how a kept message's file shows: its extras, as JSON (null: none). */
class UpdateMessageExtrasUseCase(@JvmField val repository: MessagesRepository) {
    suspend operator fun invoke(chatId: String, uniqueId: String, extras: String?): Boolean =
        repository.updateMessageExtras(chatId, uniqueId, extras)
}
