/*
 * Stores a message's extras for the current chat, serialized to JSON with AppConfig.serializer.
 * Null extras are passed as null, and with no chatId no update is made.
 */
package app.chat.messages2

import config.AppConfig
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun UpdateMessageExtrasCoroutine(model: ChatViewModel, uId: String, extras: Message.Extras?) {
    model.chatId?.let { cId ->
        model.updateMessageExtras.invoke(cId, uId, extras?.run { AppConfig.serializer.toJson(this) })
    }
}
