/*
 * Forwards to MessagesRepository.updateMessageStatus, which matches the message by id only, not by
 * unique id.
 */
package app.messages.usecase

import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/** Sets the status of a kept message; false when the chat has no message with this id. */
class UpdateMessageStatusUseCase(@JvmField val repository: MessagesRepository) {
    suspend operator fun invoke(chatId: String?, messageId: String, status: Message.e_2): Boolean =
        repository.updateMessageStatus(chatId, messageId, status)
}
