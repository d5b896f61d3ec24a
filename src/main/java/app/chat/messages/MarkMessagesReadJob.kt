/*
 * Updates the given messages in one repository call, then for each one in order sets its read flag
 * to true, waits, and resets the flag to null.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.delay

class MarkMessagesReadJob(
    private val messages: ArrayList<Message>,
    private val defaultDelay: Long?
) {
    suspend fun run() {
        var fallbackDelay = defaultDelay
        ChatServiceScope.updateMessagesUseCase.value.repository.updateMessages(
            messages,
            true
        )
        messages.forEach {
            ChatServiceScope
                .markReadUseCase
                .value
                .repository
                .suspendRepository()
                .markRead(
                    chatId = it.chatId,
                    messageId = it.id,
                    status = true
                )
            // The wait comes from the message's typingDelay, else defaultDelay, in seconds; 3
            // suspends for 3000 ms, and the waits add up across messages.
            val typingDelay = it.meta?.typingDelay ?: fallbackDelay
            delay(typingDelay!! * 1000L)
            ChatServiceScope
                .markReadUseCase
                .value
                .repository
                .suspendRepository()
                .markRead(
                    chatId = it.chatId,
                    messageId = it.id,
                    status = null
                )
        } ?: messages.forEach {
            ChatServiceScope.messageSaver.value.saveMessage(it, false)
        }
    }
}
