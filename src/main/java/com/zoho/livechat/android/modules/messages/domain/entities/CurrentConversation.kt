package com.zoho.livechat.android.modules.messages.domain.entities

import com.zoho.livechat.android.models.SalesIQChat

/** The conversation on the chat screen: the kept chat, once it is found. */
data class CurrentConversation(val conversation: SalesIQChat?)
