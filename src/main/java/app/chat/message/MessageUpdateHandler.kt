/*
 * Applies a message-update payload under a shared lock: when both the chat id and the message uid
 * resolve, it resyncs that message and stores the chat's last message as deleted, then always
 * broadcasts a refresh.
 */
package app.chat.message

import app.scopes.ScopeHolder
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable
import kotlinx.coroutines.sync.withLock

class MessageUpdateHandler(
    private val handler: ChatMessageHandler,
    private val payload: Hashtable<Any, Any>
) {

    suspend fun update() {
        // Serializes this update with other holders of the same mutex.
        ScopeHolder.second.withLock {
            val messageData = payload["msg"] as? Hashtable<Any, Any>
            val conversationId = messageData?.let { handler.extractChatId(it) }
            val chatId = LiveChatUtil.getChatid(conversationId)

            val chatEntity = handler.dataSource.getChat(chatId)
            val messageEntity = MessageEntityFactory.create(payload, conversationId)
            val msgUID = messageData?.get("msguid")

            if (chatId != null && msgUID != null) {
                handler.chatSyncer.updateMessages(chatId, null, msgUID.toString().replace("%", "_"), true)
                handler.dataSource.updateConversation(chatId, message = chatEntity?.lastMessage?.copy(isDeleted = true))
            }

            // Runs even when the update step was skipped.
            handler.sendRefreshBroadcast(messageEntity.chatId)
        }
    }


}
