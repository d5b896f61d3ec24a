/*
 * Wraps the view model's form-message insertion in a suspend function, passing the chat, form
 * message, scroll flag and jump callback straight through.
 */
package app.chat.messages2

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

suspend fun addFormMessageCoroutine(
    viewModel: ChatViewModel,
    chat: SalesIQChat,
    message: Form.Message,
    srollToBottom: Boolean,
    scrollJumpToLastMsg: () -> Unit
) {
    viewModel.addFormMessage(chat, message, srollToBottom, scrollJumpToLastMsg)
}
