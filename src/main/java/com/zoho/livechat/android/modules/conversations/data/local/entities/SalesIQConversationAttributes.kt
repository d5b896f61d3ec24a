package com.zoho.livechat.android.modules.conversations.data.local.entities

/** What a conversation shows of itself: its name, more about it, its picture, its department and who attends it. */
data class SalesIQConversationAttributes(
    val name: String?,
    val additionalInfo: String?,
    val displayPicture: String?,
    val departmentId: String?,
    val departmentName: String?,
    val attenderId: String?
)
