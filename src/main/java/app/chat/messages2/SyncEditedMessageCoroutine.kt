/*
 * Saves a message through the view model's sync and refreshes the chat on success. It emits
 * AddMessageComplete with tempId whatever the result.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

suspend fun syncEditedMessageCoroutine(
    viewModel: ChatViewModel,
    message: Message,
    string: String?,
    dismissEdit: Boolean,
    tempId: String?
) {
    var messageToBeSaved = message
    // A non-null string replaces the text and sets whether the edit/reply layout closes next
    // update. Otherwise the message is saved unchanged.
    if (string != null) {
        messageToBeSaved = message.copy(
            message = viewModel.getMessage(string)
        )
        viewModel.setDismissEditReplyLayoutInNextUpdate(dismissEdit)
    }
    val result = viewModel.getSyncMessage()(messageToBeSaved, true)
    if (result.isSuccess()) {
        result.data
        viewModel.sendRefreshBroadCast(message.chatId)
    }
    viewModel._uiEvents.tryEmit(AddMessageComplete(message, tempId))
}
