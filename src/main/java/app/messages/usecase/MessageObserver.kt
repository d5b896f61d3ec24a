package app.messages.usecase

import app.chat3.MessageRepository
import app.chat3.MessagesFlowMapper
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import app.result.ApiResult
import kotlinx.coroutines.flow.Flow

/**
 * Use case for observing messages
 */
class MessageObserver(messagesRepository: MessageRepository) {
    @JvmField
    val repository: MessagesRepository = messagesRepository

    /**
     * Observe all messages for a chat
     * @param chatId ID of the chat
     * @return result containing the mapped Flow on success
     */
    fun observeMessages(threadId: String?, chatId: String): ApiResult<*> {
        val messageRepository = repository as MessageRepository
        return messageRepository.messagesDataSource().observeMessages(threadId, chatId).let { result ->
            if (result.isSuccess()) {
                // A successful result must carry a Flow, otherwise this cast throws.
                val flow = result.data as Flow<*>
                // The same result is returned with its data replaced by the mapped flow, and 1
                // selects the mapper's mode for this observation.
                result.withData(MessagesFlowMapper(flow, messageRepository, 1))
            } else {
                // A failed result is returned as is, without mapping.
                result
            }
        }
    }

    /**
     * Observe messages by type for a chat
     * @param messageType Type of messages to observe
     * @return result containing the mapped Flow on success
     */
    fun observeMessagesByType(threadId: String?, chatId: String?, messageType: Message.MessageType?): ApiResult<*> {
        val messageRepository = repository as MessageRepository
        return messageRepository.messagesDataSource().observeMessagesByType(threadId, chatId, messageType).let { result ->
            if (result.isSuccess()) {
                val flow = result.data as Flow<*>
                // The mapper gets 2 here, unlike the 1 used by observeMessages.
                result.withData(MessagesFlowMapper(flow, messageRepository, 2))
            } else {
                result
            }
        }
    }
}
