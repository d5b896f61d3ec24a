/*
 * Forwards to MessagesRepository.deleteMessages, which drops every kept message of the chat whose
 * type matches exactly.
 */
package app.messages.usecase

import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/** Drops kept messages of a chat: all of a type here, one by id through the repository. */
class DeleteMessageUseCase(@JvmField val repository: MessagesRepository) {
    suspend operator fun invoke(chatId: String?, messageType: Message.MessageType) = repository.deleteMessages(chatId, messageType)
}
