/*
 * Returns the first question-type message of a chat by reading one snapshot of the question stream
 * from the view model's messages use case.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class GetFirstQuestionJob(
    private val viewModel: ChatViewModel,
    private val chatId: String
) {

    suspend operator fun invoke(): Message? {
        val getRepult = viewModel.getMessagesUseCase.observeMessagesByType(
            null,
            chatId,
            Message.MessageType.Question
        )
        // first() suspends until the flow emits once, so only the current list is read; null data
        // gives a null list.
        val result = (getRepult.data as Flow<List<Message>>?)?.first()
        // A null list and an empty list both yield null.
        if (result.isNullOrEmpty()) return null
        return result.first()
    }
}
