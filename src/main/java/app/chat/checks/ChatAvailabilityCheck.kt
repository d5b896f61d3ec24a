package app.chat.checks

import com.zoho.livechat.android.utils.LiveChatUtil

/** Whether the visitor can start a chat now. */
object ChatAvailabilityCheck {
    /** Chats are on, and the one-open-chat rule (if set) does not hold a new chat back. */
    suspend fun check(): Boolean = LiveChatUtil.isChatEnabled() && !LiveChatUtil.checkMultipleChatRestriction()
}
