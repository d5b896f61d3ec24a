/*
 * Saves a message through syncMessage.saveMessage. When replyMessageUId holds a uId, the message
 * looked up by that uId is first attached as originalMessage. Otherwise the message is saved
 * unchanged.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun ReplyMessageSyncCoroutine(model: ChatViewModel, message: Message, doNotify: Boolean): Any? {
    val m = message
    val uId = model.replyMessageUId.value
    val msg = uId?.run {
        m.copy(originalMessage = model.getMessage(uId))
    } ?: m
    return model.syncMessage.saveMessage(msg, doNotify)
}
