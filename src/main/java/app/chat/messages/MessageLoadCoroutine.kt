/*
 * Passes a chat's message type to the shared message updater for that chat.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

suspend fun loadMessage(chatId: String, messages: Message.MessageType) {
    ChatServiceScope.messageUpdater.value.updateMessage(chatId, messages)
}
