package com.zoho.livechat.android.modules.messages.domain.entities

/** How far the file of a message has gone on its way (percent). */
data class MessageProgress(val messageId: String, val progress: Int)
