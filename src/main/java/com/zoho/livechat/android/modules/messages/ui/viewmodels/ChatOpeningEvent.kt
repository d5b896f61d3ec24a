package com.zoho.livechat.android.modules.messages.ui.viewmodels

import app.chat.messages2.ChatUiEvent

/** Tells the chat screen that the chat was opened by a step of the view model's work (source). */
data class ChatOpeningEvent(val source: ChatViewModel.ChatEventSource) : ChatUiEvent()
