package com.zoho.livechat.android.modules.messages.ui.viewmodels

import app.chat.messages2.ChatUiEvent

/** Tells the chat screen that a step of the view model's work (source) failed for the chat (chid), with the error's code and message. */
data class ChatErrorEvent(
    val source: ChatViewModel.ChatEventSource,
    val errorCode: Int,
    val errorMessage: String?,
    val chid: String?,
) : ChatUiEvent()
