/*
 * Sends ChatManager a failure result for a waiting chat, keyed by chatId and carrying status.
 */
package app.chat.jobs

import app.parcel.failureResult
import result.ChatError2

internal suspend fun failWaitingChatCoroutine(chatId: String, status: ChatError2) {
    ChatManager.deliverResult(
            chatId,
            failureResult(status, "error", status),
    )
}
