/*
 * Saves one message through the shared message saver with markRead false.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

class ProcessMessageJob(
    private val message: Message
) {
    suspend fun run() = ChatServiceScope.messageSaver.value.saveMessage(message, false)
}
