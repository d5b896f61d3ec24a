package app.chat.sync

import android.content.Context
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import org.json.JSONObject

/**
 * Keeps the widget's chats on the device, one record per chat id, so a chat screen opened later
 * (or after a restart) finds its chat by chat id or conversation id.
 */
object ConversationSyncer {
    private const val STORE = "siq_conversations"

    private fun store() = MobilistenInitProvider.getApplicationContext()
        ?.getSharedPreferences(STORE, Context.MODE_PRIVATE)

    /** Saves the chat, replacing the record kept under its chat id. A chat without one is not kept. */
    @JvmStatic
    fun syncConversation(chat: SalesIQChat?) {
        val chid = chat?.chid ?: return
        val record = JSONObject()
            .put("CONVID", chat.convID)
            .put("CHATID", chid)
            .put("VISITORID", chat.visitorid)
            .put("INTIME", chat.intime)
            .put("STATUS", chat.status)
            .put("TYPE", chat.type)
        store()?.edit()?.putString(chid, record.toString())?.apply()
    }

    /** The kept chat whose column (CHATID or CONVID) holds the value, or null. */
    @JvmStatic
    fun findChat(column: String, value: String?): SalesIQChat? {
        if (value == null) return null
        val records = store()?.all ?: return null
        for (raw in records.values) {
            val record = JSONObject(raw as String)
            if (record.optString(column, "") == value) {
                return SalesIQChat(
                    if (record.isNull("CONVID")) null else record.getString("CONVID"),
                    record.getString("CHATID"),
                    if (record.isNull("VISITORID")) null else record.getString("VISITORID"),
                    record.getLong("INTIME"),
                    record.getInt("STATUS"),
                    record.getInt("TYPE")
                )
            }
        }
        return null
    }
}
