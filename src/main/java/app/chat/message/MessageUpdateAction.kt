/*
 * Applies an incoming message update while holding MessageSyncLock.mutex, so updates sharing that
 * lock run one at a time. It reads the chat id, message uid and message id from params, then loads
 * the stored message entity. Next it refreshes the conversation time, records the deleted status,
 * and clears ActiveMessageHolder if it holds this message. Finally it re-reads the entity to show
 * an update notification.
 */
package app.chat.message

import app.support.StringUtils
import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.sync.withLock
import mapper.MessageMapper
import state.ActiveMessageHolder
import sync.MessageSyncLock
import java.util.Hashtable

class MessageUpdateAction(
    private val owner: ChatMessageHandler,
    private val params: Hashtable<String, Any>
) {
    suspend fun run() {
        MessageSyncLock.mutex.withLock {
            owner.apply {
            val chatid = extractChatId(params)
            val finalChatId = LiveChatUtil.getChatid(chatid)
            // Any '%' in the uid becomes '_' before it is used as the lookup key.
            val msguid = params?.get("msguid")?.toString()?.replace("%","_")
            val msgid = params?.get("msgid")?.toString()

            if (finalChatId != null && msguid != null) {
                val timestamp = StringUtils.parseLong(params?.get("time").toString())
                // get message entity
                val messageEntityResult = chatSyncer.getMessageEntity(null, chatId = finalChatId, chatIdFromObject = chatid, uuid = msguid, msgId = msgid)
                val messageEntity = messageEntityResult.getOrNull()
                // convert message entity to message
                val message = messageEntity?.let { MessageMapper.toMessage(it, application, gson) }
                // update conversation time
                dataSource.updateConversation(finalChatId, timestamp)
                // update deleted status
                val isDeleted = (params?.get("isdeleted").toString()).toBoolean()
                chatSyncer.updateDeletedStatus(finalChatId, msguid, isDeleted, timestamp)
                // clear the held message state when it refers to this message
                if(ActiveMessageHolder.messageId != null && ActiveMessageHolder.messageId == msgid) {
                    ActiveMessageHolder.clear()
                }
                // re-evaluate showing notification
                if(message?.isDeleted != true) {
                    // The entity is read again so the notification reflects the newly stored
                    // state.
                    val updatedEntityResult = chatSyncer.getMessageEntity(null, chatId = finalChatId, chatIdFromObject = chatid, uuid = msguid, msgId = msgid)
                    val updatedEntity = updatedEntityResult.getOrNull()
                    updatedEntity?.let {
                        showNotification(msg = it, mode = application.getString(R.string.MSG_MODE_UPDATE), senderInfo = params, isReferrer = false)
                    }
                }
            }
        }
        }
    }
}
