/*
 * Hands incoming messages and the last-seen flag to MessagesRepository.updateMessages, which maps
 * each one to its record and keeps it.
 */
package app.messages.usecase

import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/** Keeps messages that came for a chat, all at once; with updateLastSeenValues their chat's last message time follows them. */
class AddMessagesUseCase(@JvmField val repository: MessagesRepository) {
    suspend operator fun invoke(messages: List<Message>, updateLastSeenValues: Boolean) =
        repository.updateMessages(messages, updateLastSeenValues)
}
