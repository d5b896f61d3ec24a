package app.chat.message

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

import app.chat2.PreferenceAccessor
import app.notifications.NotificationCounter
import keys.ChatComponentKey
import mappers.MessageEntityFactory
import mappers.MessageFactory
import time.TimeUtil

import java.util.Hashtable

internal suspend inline fun ChatMessageHandler.handleRequestLog(
    payload: Hashtable<Any?, Any?>
) {
    val chatId = payload.get("id")?.toString()
    payload["time"] = TimeUtil.getCurrentTime()
    if (chatId == null || payload.get("type") != Message.f_2.RequestLog.stringValue) {
        return
    }
    if (!PreferenceAccessor.readBooleanOrDefault(ChatComponentKey.IsLoggerEnabled, true)) {
        return
    }
    val chatIdLocal = LiveChatUtil.getChatidfromVisitorID(chatId)
    val chat = LiveChatUtil.getChat(chatIdLocal)
    if (chat == null) {
        return
    }
    val sender: Any? =
        payload.get("user_id") ?: chat.attenderid
    if (sender != null) {
        payload.put("sender", sender)
    }
    val senderName: Any? =
        payload.get("dname") ?: chat.attenderName
    if (senderName != null) {
        payload.put("dname", senderName)
    }
    val logMessage = MessageEntityFactory
        .create(payload, chat.rchatid, TimeUtil.getCurrentTime().toString(), chat)
    getConversationRepository().updateConversation(
        chatIdLocal!!, logMessage.time.serverTime, null,
        chat.unreadCount + 1, null, null, null, null,
        MessageFactory.create(logMessage)
    )
    getMessageRepository().syncEntity(logMessage, true)
    LiveChatUtil.updateBadgeListener(NotificationCounter.getCount() + 1)
    this.sendRefreshBroadcast(chat.chid)
}
