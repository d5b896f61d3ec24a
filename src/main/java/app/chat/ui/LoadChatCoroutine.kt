/*
 * Loads the fragment's chat by conversation id, falling back to chat id. When the chat qualifies,
 * it starts a transcript sync that loads the latest messages at the bottom. When replies are
 * enabled, it then reattaches the view holder on the main thread.
 */
package app.chat.ui

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import entities.MessageAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.messages.usecase.MessagePosition

/**
 * Loads the chat by conversation id or chat id and syncs its transcript.
 */
class LoadChatCoroutine(
    private val chatFragment: ChatFragment,
    private val conversationId: String?,
    private val chatId: String?
) {
    suspend operator fun invoke() {
        val loadedChat = if (conversationId != null)
            LiveChatUtil.getChatFromConvID(conversationId!!)
        else
            LiveChatUtil.getChat(chatId)
        // The fragment's chat is replaced even when the lookup finds nothing, leaving it null.
        chatFragment.chat = loadedChat

        // Syncs only a chat that has a visitor id or status 7; status 7 is also what marks the
        // conversation valid in the sync.
        if (loadedChat?.visitorid != null || (loadedChat != null && loadedChat.status == 7)) {
            val vm: ChatViewModel = chatFragment.getChatViewModel()
            vm.syncMessagesTranscript(
                conversationID = loadedChat?.convID,
                visitorID = loadedChat?.visitorid,
                chatID = loadedChat!!.chid,
                rchatID = loadedChat.rchatid,
                isValidConversation = loadedChat.status == 7,
                loadLatest = true,
                insertedPosition = MessagePosition.Bottom
            )
            chatFragment.isConnected = true
        }

        // Checked whether or not a chat was loaded.
        if (chatFragment.getChatViewModel().isActionEnabled(MessageAction.Reply)) {
            withContext(Dispatchers.Main) {
                RefreshViewHolderCoroutine(chatFragment)()
            }
        }
    }
}
