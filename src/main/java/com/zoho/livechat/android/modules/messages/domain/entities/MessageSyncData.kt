package com.zoho.livechat.android.modules.messages.domain.entities

import app.chat.ui.NetworkState

/**
 * How far the chat's transcript is loaded: whether newer messages than those shown remain below,
 * and whether every older message has been received from the top; and the last sync's state: whether
 * it was keyed by the conversation's id, for a known conversation, or around one message's id.
 */
data class MessageSyncData(
    val hasMoreDataAvailableAtBottom: Boolean = false,
    val isAllMessagesReceivedFromTop: Boolean = false,
    val state: NetworkState.State = NetworkState.State.IDLE,
    val isIdentifierSync: Boolean = false,
    val isConnected: Boolean = false,
    val hasMsgID: Boolean = false
) {
    /** Takes new bottom availability and top completion flags; the sync's state stays. */
    fun copy(hasMoreDataAvailableAtBottom: Boolean, isAllMessagesReceivedFromTop: Boolean): MessageSyncData =
        MessageSyncData(hasMoreDataAvailableAtBottom, isAllMessagesReceivedFromTop, state, isIdentifierSync, isConnected, hasMsgID)
}
