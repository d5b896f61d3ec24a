package app.chat.jobs

import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Loads the stored conversations and merges them with the SDK's conversations for [filterBy].
 * Falls back to an empty list when nothing could be loaded.
 */
internal suspend fun ConversationsViewModel.loadConversationList(
    filterBy: String?
): List<*> {
    val useCase = f1.value
    val conversations = useCase.repository
        .fetchConversations()
        .value as List<*>?
    val merged = if (conversations != null) {
        // SDK conversations are read only after stored ones load, so a failed load skips this
        // call.
        val sdk = LiveChatUtil.getConversations(filterBy)
        ConversationsViewModel.a(this, conversations, sdk)
    } else {
        null
    }
    // Both a failed load and a null merge give an empty list, never null.
    return merged ?: emptyList<Any>()
}
