/*
 * Delivers a failure result carrying status to ChatManager under chatId.
 */
package app.chat.jobs

import app.parcel.failureResult
import result.ChatError2

internal suspend fun failChatCoroutine(chatId: String, status: ChatError2) {
    ChatManager.deliverResult(
            chatId,
            failureResult(status, "error", status),
    )
}
