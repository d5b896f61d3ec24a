/*
 * Stores the extras of one message through the update-extras repository. Extras are turned into
 * JSON with AppConfig.serializer first; null extras are passed on as null rather than serialized.
 */
package app.chat.messages

import config.AppConfig
import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class UpdateMessageExtrasJob(
    private val chatId: String,
    private val messageId: String,
    private val extras: Message.Extras?
) {
    suspend internal fun run() {
        ChatServiceScope
            .updateExtrasUseCase
            .value
            .repository
            .suspendRepository()
            .updateExtras(
                chatId = chatId,
                messageId = messageId,
                extras = extras?.let { AppConfig.serializer.toJson(extras) }
            )
    }
}
