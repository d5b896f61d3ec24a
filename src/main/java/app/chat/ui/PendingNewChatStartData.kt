/*
 * Holds a chat with optional display name and chat id awaiting start.
 */
package app.chat.ui

import com.zoho.livechat.android.models.SalesIQChat

data class PendingNewChatStartData(val lanlaNixChat: SalesIQChat, val displayName: String?, val chatId: String?)
