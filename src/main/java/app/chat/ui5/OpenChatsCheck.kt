/*
 * Reports whether any open chat ids of type Chat exist; an empty list gives false.
 */
package app.chat.ui5

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal object OpenChatsCheck {
    suspend fun check(): Boolean {
        val chids = LiveChatUtil.getAllOpenChatIds(SalesIQChat.ChatType.Chat)
        return chids.isNotEmpty()
    }
}
