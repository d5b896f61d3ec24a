package app.chat.jobs

import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Loads the flow of the latest message of every chat and hands each emission to [handleLatestMessages].
 */
internal suspend fun ConversationsViewModel.loadLatestMessages() {
    // Resolving f1 here creates its use case on first access, so later calls reuse the same
    // instance.
    val useCase = f1.value
    val output = useCase.repository.latestMessages()
    // On failure nothing is collected and the function returns at once.
    if (output.isSuccess) {
        val messageFlow = output.value as Flow<*>
        // collectLatest cancels an unfinished handleLatestMessages call when a newer emission
        // arrives.
        messageFlow.collectLatest { items ->
            handleLatestMessages(items)
        }
    }
}
