package app.chat.jobs

import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Fetches the stored conversations and merges them with the SDK's conversations for [filterBy].
 * Falls back to an empty list when nothing could be fetched.
 */
internal suspend fun ConversationsViewModel.fetchConversationList(
    filterBy: String?
): List<*> {
    val useCase = f1.value
    val result = useCase.repository.fetchConversations()
    // A null value means the fetch failed; the cast allows null so this does not throw.
    val conversations = result.value as List<*>?
    val merged = if (conversations != null) {
        val sdk = LiveChatUtil.getConversations(filterBy)
        // Merging needs both lists, so it only happens when stored conversations exist.
        ConversationsViewModel.a(this, conversations, sdk)
    } else {
        null
    }
    // Callers never get null; failure and an empty result look the same.
    return merged ?: emptyList<Any>()
}
