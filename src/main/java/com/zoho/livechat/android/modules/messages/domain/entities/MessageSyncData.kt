package com.zoho.livechat.android.modules.messages.domain.entities

/**
 * How far the chat's transcript is loaded: whether newer messages than those shown remain below,
 * and whether every older message has been received from the top.
 */
data class MessageSyncData(
    val hasMoreDataAvailableAtBottom: Boolean = false,
    val isAllMessagesReceivedFromTop: Boolean = false
)
