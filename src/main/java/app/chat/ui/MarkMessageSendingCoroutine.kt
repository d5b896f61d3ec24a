/*
 * Sets the message's status to Sending through the view model before calling startChat, so the
 * status change always comes first.
 */
package app.chat.ui

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal suspend fun ChatFragment.markMessageSending(message: Message) {
    getChatViewModel().updateMessageStatus(
        message.chatId,
        message.id,
        Message.e_2.Sending
    )
    startChat()
}
