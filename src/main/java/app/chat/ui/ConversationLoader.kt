package app.chat.ui

import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the current chat, if it is not known yet, and points the view model at its conversation.
 */
internal suspend fun ChatFragment.loadConversation() {
        // A missing chat id is only logged; loading goes on with a fallback id.
        try {
            if (chid == null) {
                throw Exception("Chat id is empty")
            }
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
        // The chat is fetched only when the conversation id or the chat is unknown, and the fetch
        // runs on the IO dispatcher.
        if (conversationId == null || chat == null) {
            chat = withContext(Dispatchers.IO) {
                fetchChat()
            }
            // A null fetch result leaves conversationId unchanged, so the view model may get a
            // null id.
            chat?.let {
                conversationId = it.convID
            }
        }
        // The chat id falls back to the fetched chat's id, then to "temp_chid", so this argument
        // is never null.
        chatViewModel.setAndRefreshCurrentConversationData(
            conversationId,
            chid ?: chat?.chid ?: "temp_chid"
        )
        startChat()
        dismissPreview()
    }
