package app.conversation

import com.zoho.livechat.android.models.SalesIQChat

/**
 * What the app is told about one of the widget's conversations: its chat id, its conversation id
 * (null until the server gives one), the visitor's id and the chat's status.
 */
data class ChatInfo(
    val id: String?,
    val conversationId: String?,
    val visitorId: String?,
    val status: Int
)
