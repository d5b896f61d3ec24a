package app.chat.message

import java.util.concurrent.CancellationException

internal suspend fun ChatMessageHandler.reason(
    throwable: Throwable?,
    chatId: String?,
    finalMessages: ArrayList<Any?>,
    param: Function0<Unit>?,
    pendingCount: Int
) {
    // Only a cancelled sync updates the stored conversation and message status
    if (throwable is CancellationException) {
        if (chatId != null) {
            getConversationRepository().updateConversation(chatId, null, null, finalMessages.size + pendingCount)
        }
        this.syncSelectedMessageStatus(finalMessages, chatId, null, true, param)
    }
}
