package app.chat.model

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import entities.MessageAction

/** An action the visitor picked from a message's long-press actions, with the message it acts on. */
data class MessageOperationData(val message: Message?, val action: MessageAction) {
    /** The message acted on, under the name the delete confirmation reads it by. */
    val similarText: Message?
        get() = message
}
