package app.chat.jobs

import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the conversation list off the main thread and publishes it as a [ConversationListEvent].
 */
internal suspend fun ConversationsViewModel.refreshConversations(
    filterBy: String?
) {
    // The repository and SDK reads run on IO, and the function resumes on the caller's dispatcher
    // to publish.
    val result = withContext(Dispatchers.IO) {
        fetchConversationList(filterBy)
    }
    val event = ConversationListEvent(
        list = result
    )
    // Every refresh publishes an event, including an empty list after a failed load.
    c1.e(event)
}
