/*
 * Clears the view model's reply or edit state when the message it targets is in the list and
 * marked deleted.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class ResetMessageAction(private val messages: List<Message>, private val viewModel: ChatViewModel) {
    suspend fun run() {
        val target = messages.find {
            it.uniqueID == viewModel.replyMessageUId.value
                || it.uniqueID == (viewModel.getCurrentEditMessage().value as? Message)?.uniqueID
        }
        // An absent target or one that is not deleted leaves the state unchanged.
        if (target?.isDeleted == true) {
            viewModel.resetMessageActionState()
        }
    }
}
