/*
 * Forwards to the repository, which reports a kept chat as fully loaded and an unknown one as an
 * error.
 */
package app.messages.usecase

import app.messages.repository.MessagesRepository

/** How far a chat's transcript is loaded, from the top and to the bottom. */
class GetSyncCompletionDataUseCase(@JvmField val repository: MessagesRepository) {
    suspend operator fun invoke(chatId: String) = repository.getTopAndBottomSyncCompletionData(chatId)
}
