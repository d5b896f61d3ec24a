/*
 * Saves one message through the shared message saver, passing the caller's markRead flag along.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class ProcessMessageFlagJob(
    private val message: Message,
    private val markRead: Boolean
) {
    suspend fun run() {
        ChatServiceScope.messageSaver.value.saveMessage(message, markRead)
    }
}
