package com.zoho.livechat.android.modules.conversations.data.local.entities

/**
 * What a chat opened by a trigger waits for: the bot (or attender) that is to answer it, whether
 * it is an intelligent trigger's chat (which has no attender of its own), the chat it waits in and
 * its department.
 */
class WaitingChatDetails(
    val attenderId: String?,
    val attenderName: String?,
    val isIntelligentTrigger: Boolean,
    val chatId: String?,
    val departmentName: String?
)
