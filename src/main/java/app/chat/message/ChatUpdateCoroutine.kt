/*
 * Applies a chat-update payload to local chat storage while holding the shared mutex. If a stored
 * chat is found by ack key or by chid, and chid is present, its row is updated through the content
 * provider. Otherwise a new chat object is built from the payload and synced. Both paths handle
 * the queue and waiting-timer modules, drop the trigger chat when multiple chats are disabled, and
 * broadcast a refresh. The chat's TTL timer is stopped last, whichever path ran.
 */
package app.chat.message

import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.torvato.TtlTimers
import app.scopes.mutex
import app.support.StringUtils
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import common.FontManager
import common.TimeUtil
import config.AppConfig
import helpers.CoroutineUtils
import java.util.Hashtable
import json.parseJsonString
import kotlinx.coroutines.sync.withLock
import provider.ChatProviderContract
import provider.ConversationSyncer
import toast.ToastHelper

internal suspend fun chatUpdateCoroutine(
    messageHandler: ChatMessageHandler,
    payload: Hashtable<String?, Any?>?
) {
    // The whole update runs inside the shared mutex, so updates are applied one at a time; the
    // early return on a null payload also releases the lock.
    mutex.withLock {
        payload ?: return
        run {
            val chid = payload["chid"]?.toString()
            // intime is converted with toString() without a null check, so a missing key reaches
            // StringUtils.toLong as the text "null".
            val inTime = StringUtils.toLong(payload["intime"].toString())
            val question = payload["question"]?.toString()
            // state is read only when chat_status is a nested Hashtable; any other value leaves
            // chatStatusHt null.
            val chatStatusHt = payload["chat_status"] as? Hashtable<String?, Any?>
            val status = StringUtils.toInt(chatStatusHt?.get("state"))
            val deptId = payload["department_id"]?.toString()
            val visId = payload["visit_id"]?.toString()
            val aliasId = payload["wms_chat_id"]?.toString()
            val chatVisitorId = payload["conversation_id"]?.toString()
            val tempChid = payload["ack_key"]?.toString()

            val updateValues = ContentValues()

            // The lookup tries ack_key as a stored conversation id first, then falls back to chid
            // as a chat id.
            val chat: SalesIQChat? = LiveChatUtil.getChatFromConvID(tempChid) ?: LiveChatUtil.getChat(chid)
            // A missing type, or one that ChatType.from maps to null, defaults to Chat; only its
            // ordinal is passed on.
            val type = (payload["type"]?.toString()?.let { SalesIQChat.ChatType.from(it) } ?: SalesIQChat.ChatType.Chat).ordinal
            val chatObj: SalesIQChat
            // The update path needs both a stored chat and a chid; a stored chat with a null chid
            // goes to the else branch and is rebuilt from the payload.
            if (chat != null && chid != null) {
                chatObj = chat
                updateValues.put("DEPTID", deptId)
                updateValues.put("VISITID", visId)
                // Department and visit ids are always written, but the id and status columns are
                // written only when the stored status is not 2.
                if (chat.status != 2) {
                    updateValues.put("CHATID", chid)
                    updateValues.put("RCHATID", aliasId)
                    updateValues.put("VISITORID", chatVisitorId)
                    updateValues.put("STATUS", status)
                }
                // The queue case matches module "chat_queue" or queue_type "chat", both
                // case-insensitive; a missing module becomes the text "null" and matches neither.
                if (payload["module"].toString()
                    .equals("chat_queue", true) || payload.containsKey("queue_type") && payload["queue_type"].toString()
                        .equals("chat", ignoreCase = true)
                ) {
                    ToastHelper.showQueueMessage(payload, chid)
                } else if (payload["module"].toString().equals("addvisitor", true)) {
                    // The waiting timer start is recorded only when a positive waiting time is
                    // configured.
                    if (LiveChatUtil.getChatWaitingTime() > 0) {
                        updateValues.put("WAITING_TIMER_START_TIME", TimeUtil.getCurrentTime())
                    }
                }
                val resolver = ChatMessageHandler.getApplication().contentResolver
                if (resolver != null) {
                    // The row is matched by the stored chat's CONVID, not by chid, because chid is
                    // the value being written; a chat stored without a CONVID is matched by its
                    // stored chid.
                    CoroutineUtils.logResult(
                        resolver.update(
                            ChatProviderContract.CONTENT_URI,
                            updateValues,
                            if (chat.convID != null) "CONVID=?" else "CHATID=?",
                            arrayOf(chat.convID ?: chat.chid)
                        )
                    )
                }
                // The font manager is moved to the payload chid only when it is enabled and still
                // points at this stored chat's chid.
                if (FontManager.state().enabled && FontManager.state().chid == chatObj.chid) {
                    FontManager.updateChat(chid, true)
                }
                // The repository's temp_chid record is remapped under the same status rule as the
                // column update, and only when a wms_chat_id came in.
                if (chat.status != 2 && aliasId != null) {
                    messageHandler.config.value.getRepository()
                        .updateTempChid("temp_chid", null, null, chid, aliasId)
                }
                if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) {
                    LiveChatUtil.deleteTriggerChat()
                }
                // This path never asks the screens to start the waiting timer.
                sendRefreshBroadcast(messageHandler, chid, false)
            } else {
                // A non-empty ack_key becomes the first constructor argument; a null or empty one
                // selects the constructor without it.
                chatObj = tempChid?.let {
                    if (it.isNotEmpty())
                        SalesIQChat(it, chid, chatVisitorId, inTime, status, type)
                    else
                        null
                }
                    ?: SalesIQChat(chid, chatVisitorId, inTime, status, type)
                chatObj.rchatid = aliasId
                chatObj.visitid = visId
                chatObj.question = question
                chatObj.lastmsgtime = TimeUtil.getCurrentTime()
                if (payload["module"].toString().equals("chat_queue", true) || payload.containsKey("queue_type") && payload["queue_type"].toString()
                        .equals("chat", ignoreCase = true)
                ) {
                    // Queue data is attached and synced only for a positive current_position; the
                    // object is synced again below either way.
                    if (StringUtils.toInt(payload["current_position"]) > 0) {
                        chatObj.queueData = payload
                        ConversationSyncer.syncConversation(chatObj)
                    }
                } else if (payload["module"].toString().equals("addvisitor", true)) {
                    if (LiveChatUtil.getChatWaitingTime() > 0) {
                        chatObj.waitingTimerStartTime = TimeUtil.getCurrentTime()
                    }
                }
                ConversationSyncer.syncConversation(chatObj)
                if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) {
                    LiveChatUtil.deleteTriggerChat()
                }
                // The screens are asked to start the waiting timer only when this chat cannot show
                // its queue.
                sendRefreshBroadcast(
                    messageHandler,
                    chid,
                    !chatObj.canShowQueue()
                )
                // This convID is the key removed from the stored trigger_departments map.
                val convID = chatObj.convID
                // Remove this conversation from the stored trigger departments
                FontManager.preferences()?.run {
                    val sharedPrefEditor = edit()
                    val departmentsJson = getString("trigger_departments", null)
                    val gson = AppConfig.gson
                    // If the JSON is absent or parses to null, return@run leaves only this block;
                    // the TTL timer is still stopped.
                    val params = gson.parseJsonString(
                        departmentsJson,
                        HashMap::class.java
                    ) as java.util.HashMap<String?, Any?>?
                    params ?: return@run
                    params.remove(convID)
                    sharedPrefEditor.putString(
                        "trigger_departments",
                        gson.toJson(params)
                    )
                    // apply() saves the edited preferences without waiting for the disk write.
                    sharedPrefEditor.apply()
                }
            }
            // This runs after both branches, so updated and newly created chats alike have their
            // TTL timer stopped.
            TtlTimers.stopTtlTimer(chatObj)
        }
    }
}

/**
 * Tells the open chat screens to read the chat again ("refreshchat"), as the handler's
 * sendRefreshBroadcast does; startWaitingTimer asks them to start its waiting timer
 * ("StartWaitingTimer"), for a chat whose queue cannot be shown.
 */
private fun sendRefreshBroadcast(messageHandler: ChatMessageHandler, chatId: String?, startWaitingTimer: Boolean) {
    // Without the waiting-timer flag, the call goes straight to the handler; with it, a null
    // context drops the broadcast silently.
    if (!startWaitingTimer) return messageHandler.sendRefreshBroadcast(chatId)
    val context = ChatMessageHandler.getContext() ?: return
    LocalBroadcastManager.getInstance(context).sendBroadcast(
        Intent("receivelivechat").putExtra("message", "refreshchat").putExtra("chid", chatId)
            .putExtra("StartWaitingTimer", true)
    )
}
