/*
 * Deletes one message, for everyone or not, by calling the repository behind the view model's
 * delete use case directly; the chat id may be null.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class DeleteMessageJob(
    private val viewModel: ChatViewModel,
    private val chatId:String?,
    private val messageId:String,
    private val deleteForEveryone:Boolean
) {
    suspend operator fun invoke(){
        viewModel.deleteMessage.repository.deleteMessage(chatId, messageId, deleteForEveryone)
    }
}
