package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message

/** Tells the chat screen that the chat's last message changed (null: the chat has none). */
data class MessageUpdateEvent(val message: Message?) : ChatUiEvent()
