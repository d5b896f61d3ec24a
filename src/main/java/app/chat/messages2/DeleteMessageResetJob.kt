/*
 * Resets an edit on one message through the repository and, on success, clears the view model's
 * message action state when that message is being replied to or edited.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class DeleteMessageResetJob (
    private val viewModel: ChatViewModel,
    private val chatId:String,
    private val messageId:String
) {
    suspend operator fun invoke(){
        val result = viewModel.deleteMessage.repository.resetMessageEdit(chatId, messageId)

        if(result.isSuccess()){
            result.data
            // A reply match resets directly; otherwise the reset needs the current edit message to
            // carry this unique id, and a null edit skips it.
            if (viewModel.replyMessageUId.value != messageId) {
                val updateKey = viewModel.currentEditMessage.value
                if (updateKey?.uniqueID == messageId) {
                    viewModel.resetMessageActionState()
                }
            } else {
                viewModel.resetMessageActionState()
            }
        }


    }
}
