/*
 * Sends each upload or download progress update to the message list as a partial change, so only
 * the matching row redraws its progress.
 */
package app.chat.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatFragment.collectDataTransfer() {
    chatViewModel.messageDataTransferProgressStateFlow.collectLatest { dataTransProgresses ->
        for (progress in dataTransProgresses) {
            // If there is no adapter or no message has this id, the index is -1 and the entry is
            // skipped.
            val messageIndex = messageAdapter?.getMessages()?.indexOfFirst { it?.id == progress.messageId } ?: -1
            if (messageIndex != -1) {
                messageAdapter?.notifyItemChanged(messageIndex, listOf(MessageChange.Progress, progress.messageId, progress.progress))
            }
        }
    }
}
