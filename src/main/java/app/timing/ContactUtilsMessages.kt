/*
 * Converts stored rows one to one, keeping their order and list length, and matches each status by
 * its enum name.
 */
package app.timing

import android.app.Application
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import config.AppConfig

/** Turns stored message rows into the chat's messages. */
object ContactUtils {
    /**
     * The messages of [entities], in order: chat, id, status (Sent when the stored one is not
     * known) and server time. [application] and [config] are those the chat runs with.
     */
    @JvmStatic
    fun toMessages(entities: List<MessageEntity>, application: Application, config: AppConfig): List<Message> =
        entities.map { entity ->
            val status = Message.e_2.values().firstOrNull { it.name == entity.status } ?: Message.e_2.Sent
            // The third argument is always null here, and the time passed on is the row's server
            // time.
            Message(entity.chatId, entity.messageId, null, status, entity.time.serverTime)
        }
}
