package com.zoho.livechat.android.modules.messages.ui.viewmodels

import app.chat.messages2.ChatUiEvent

/** Tells the chat screen that a step of the view model's work (source) ended. */
data class ChatSourceEvent(val source: ChatViewModel.ChatEventSource) : ChatUiEvent()
