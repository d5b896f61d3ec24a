package com.zoho.livechat.android.modules.messages.data.local.entities

/**
 * One row of the chat's messages table (app.flow2.MessageStore): a message of a chat, keyed by its
 * chat and message id, with its delivery status, read status and times.
 */
data class MessageEntity @JvmOverloads constructor(
    val conversationId: String?,
    val chatId: String,
    val messageId: String,
    val acknowledgementKey: String?,
    val messageUid: String?,
    val messageType: String?,
    val status: String?,
    val readStatus: Boolean?,
    val isTyping: Boolean?,
    val time: Time,
    /** The message's text, its sender's id and name (null where the row was made without them). */
    val content: String? = null,
    val sender: String? = null,
    val senderName: String? = null,
) {
    /** The message's times in milliseconds (0 or -1 where unknown). */
    data class Time(val serverTime: Long, val clientTime: Long, val previousMessageTime: Long)
}
