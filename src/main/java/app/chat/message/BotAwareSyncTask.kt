package app.chat.message

import com.zoho.livechat.android.utils.LiveChatUtil

import java.util.Hashtable

internal suspend inline fun Task(
    chatId: String?,
    orgId: String?,
    data: String?,
    type: String?, messageId: Any?, chtype: String?,
    bot: String?,
    mestype: String?, append: Boolean?,
    sid: String?, role: Any?, isBot: String?,
    msgTime: Hashtable<Any?, Any?>?
) {
    // The handler receives the second value first and the sender id second
    if (LiveChatUtil.isBotSender(chatId)) {
        ChatMessageHandler.getInstance().handleIncomingMessage(
            orgId, chatId, data, type,
            messageId, chtype, bot,
            mestype, append,
            sid, role, isBot, msgTime
        )
    } else {
       ChatMessageHandler.getInstance().handleTyping(
           orgId, chatId, data, type,
           messageId, chtype, bot,
           mestype, append,
           sid, role, isBot, msgTime
        )
    }
}
