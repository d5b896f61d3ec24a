/*
 * Syncs messages from the server for a conversation unless the local chat has a visitor id.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil

class RefreshChatMessages(private val viewModel: ChatViewModel, private val convId: String, private val chatId: String) {
    suspend fun run() {
        // Looks up by conversation id, then by chat id; if neither finds a chat, the sync still
        // runs.
        val chat = LiveChatUtil.getChatFromConvID(convId) ?: LiveChatUtil.getChat(chatId)
        if (chat?.visitorid == null) {
            viewModel.refreshMessages.repository.syncMessages(convId, chatId)
        }
    }
}
