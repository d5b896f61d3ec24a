package app.chat.ui

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * A message waiting to be sent, with its chat and time.
 */
internal data class PendingSendMessageData(val lanlaNixChat: SalesIQChat?, val messageObject: Message, val messageTime: Long)
