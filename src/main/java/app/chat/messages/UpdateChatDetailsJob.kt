/*
 * Fetches messages for one chat and conversation through the fetch-messages repository, passing
 * the sender details and notify flag, leaving three arguments null and requesting
 * MessagePosition.Bottom.
 */
package app.chat.messages

import app.messages.usecase.MessagePosition

class UpdateChatDetailsJob(
    private val chid: String,
    private val convId: String,
    private val senderId: String,
    private val senderName: String,
    private val notify: Boolean
) {
    suspend fun run() {
        ChatServiceScope
            .fetchMessagesUseCase
            .value
            .repository
            .fetchMessages(
                chid,
                convId,
                senderId,
                senderName,
                null,
                null,
                null,
                notify,
                MessagePosition.Bottom
            )
    }
}
