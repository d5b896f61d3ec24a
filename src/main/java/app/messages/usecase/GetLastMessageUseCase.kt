package app.messages.usecase

import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/** Reads a chat's newest message through the repository. */
class GetLastMessageUseCase(@JvmField val repository: MessagesRepository) {
    /** The chat's newest kept message (by its id, else the acknowledgement key), null when it has none. */
    suspend operator fun invoke(acknowledgementKey: String?, chatId: String?): Message? =
        repository.emitLastMessage(acknowledgementKey, chatId, true).data
}
