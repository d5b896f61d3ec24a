/*
 * Adds messages to the chat view model. With a typing delay they are added in one batch, and each
 * one then gets a timed typing state. Without a delay each message is synced one at a time.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun addMessagesCoroutine(
    coroutineScope: CoroutineScope,
    typingDelay: Long?,
    viewModel: ChatViewModel,
    messages: List<Message>
) {
    // All messages are added first. Each one is then marked typing, held for its own meta delay or
    // the fallback, and cleared with null. A fallback of 2 waits 2000 ms.
    if (typingDelay != null) {
        viewModel.getAddMessages()(messages, true)
        for (message in messages) {
            viewModel.getUpdateMessageTypingStatus()(message.chatId, message.id, true)
            // Typing delays are given in seconds
            delay((message.meta?.typingDelay ?: typingDelay) * 1000)
            viewModel.getUpdateMessageTypingStatus()(message.chatId, message.id, null)
        }
    } else {
        // With no delay there is no typing pause, and each message is synced with false.
        for (message in messages) {
            viewModel.getSyncMessage()(message, false)
        }
    }
}
