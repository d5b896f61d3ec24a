/*
 * Deletes the messages of one type in one chat by passing the stored chat id and message type to
 * the view model's delete-message use case.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class DeleteMessageByTypeJob(
    private val viewModel: ChatViewModel,
    private val chatId:String,
    private val messageType:Message.MessageType
) {
    suspend operator fun invoke(){
        viewModel.deleteMessage.invoke(chatId, messageType)
    }

}
