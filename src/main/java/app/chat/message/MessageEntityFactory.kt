/*
 * Builds MessageEntity rows from push hashtables, reading each field as text and turning missing
 * or unparsable values into nulls, empty strings or zero.
 */
package app.chat.message

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable

/** Makes the messages-table row of a message push. */
object MessageEntityFactory {
    /**
     * The row of the message the push's "msg" describes ("msgid", "msguid", "ack_key", "mtype",
     * "time"), in the conversation: its chat is the kept chat the conversation id names, else the id itself.
     */
    fun create(payload: Hashtable<Any, Any>, conversationId: String?): MessageEntity {
        // A push without an object "msg" still yields a row, with every message field null or
        // zero.
        val msg = payload["msg"] as? Hashtable<*, *>
        val uid = msg?.get("msguid")?.toString()
        // The message id falls back to msguid, then to an empty string; the chat id falls back to
        // the conversation id, then to empty.
        return MessageEntity(
            conversationId,
            LiveChatUtil.getChatid(conversationId) ?: conversationId.orEmpty(),
            msg?.get("msgid")?.toString() ?: uid.orEmpty(),
            msg?.get("ack_key")?.toString(),
            uid,
            msg?.get("mtype")?.toString(),
            null,
            null,
            null,
            MessageEntity.Time(msg?.get("time")?.toString()?.toLongOrNull() ?: 0L, 0L, 0L)
        )
    }

    /**
     * The row of a note the push itself describes (its "type", "time", "msg" as its text, "sender"
     * and "dname"), in the kept chat under the given id.
     */
    fun create(payload: Hashtable<Any?, Any?>, conversationId: String?, messageId: String, chat: SalesIQChat): MessageEntity {
        // A missing or non-numeric time becomes 0; "1234" becomes 1234 and fills both of the first
        // two time fields.
        val time = payload["time"]?.toString()?.toLongOrNull() ?: 0L
        // The given messageId serves as both id and unique id, and the row is marked Sent.
        return MessageEntity(
            conversationId, chat.chid, messageId, null, messageId, payload["type"]?.toString(), Message.e_2.Sent.name,
            null, null, MessageEntity.Time(time, time, 0L),
            payload["msg"]?.toString(), payload["sender"]?.toString(), payload["dname"]?.toString()
        )
    }
}
