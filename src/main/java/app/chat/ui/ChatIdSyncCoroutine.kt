package app.chat.ui

import com.zoho.livechat.android.models.SalesIQChat

/**
 * Leaves the missed chat identified by the given chat's id.
 */
internal class ChatIdSyncCoroutine(
    private val chatFragment: ChatFragment,
    private val chat: SalesIQChat
) {
    /**
     * Uses the id of the chat passed in, not the fragment's current chat.
     */
    suspend operator fun invoke() {
        val chatId = chat.chid
        chatFragment.leaveMissedChat(chatId)
    }
}
