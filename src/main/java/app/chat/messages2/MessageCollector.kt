/*
 * Subscribes to the message stream for one conversation and chat, and suspends while collecting
 * it. A failed result is dropped without any event; otherwise every emitted value goes to a
 * SwitchingCollector built with the caller's scope and the view model.
 */
package app.chat.messages2

import app.flow.collect.SwitchingCollector
import app.result.ApiResult
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class MessageCollector(private val viewModel: ChatViewModel,
        private val conversationId: String,
        private val chatId: String) {
    suspend fun run(scope: CoroutineScope) {
        val result: ApiResult<*> = viewModel.getMessagesUseCase.observeMessages(conversationId, chatId)
        if (result.isSuccess()) {
            val flow = result.data as Flow<Any?>
            flow.collect(SwitchingCollector(2, scope, viewModel))
        }
    }
}
