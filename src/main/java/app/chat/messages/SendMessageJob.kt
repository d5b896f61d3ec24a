/*
 * Hands one message to the send-message repository; the job adds no other logic.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

class SendMessageJob(
    private val message: Message
) {
    suspend fun run() {
        ChatServiceScope.sendMessageUseCase.value.repository.sendMessage(message)
    }
}
