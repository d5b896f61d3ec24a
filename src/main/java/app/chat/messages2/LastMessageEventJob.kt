/*
 * Asks the last-message repository to emit the latest message for the view model's acknowledgement
 * key and chat id, and on success posts the returned data as a MessageUpdateEvent.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class LastMessageEventJob (
    private val viewModel: ChatViewModel
){
    suspend operator fun invoke(){
        val response = viewModel.getLastMessage.repository.emitLastMessage(viewModel.acknowledgementKey,viewModel.chatId, true)
        if(response.isSuccess()){
            viewModel._uiEvents.tryEmit(MessageUpdateEvent(response.data))
        }

    }

}
