/*
 * True while LiveChatUtil lists at least one connected chat id of the Chat type; it asks afresh on
 * each call.
 */
package app.chat.checks

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/** Whether the visitor is in a conversation: a chat an operator has attended. */
object ConversationCheck {
    suspend fun check(): Boolean = LiveChatUtil.getConnectedChatIds(SalesIQChat.ChatType.Chat).isNotEmpty()
}
