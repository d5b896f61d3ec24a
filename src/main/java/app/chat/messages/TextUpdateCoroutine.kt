/*
 * Writes new text for a chat through the message updater's repository.
 */
package app.chat.messages

suspend fun updateText(chatId: String, text: String) {
    ChatServiceScope.messageUpdater.value.repository.updateText(chatId, text)
}
