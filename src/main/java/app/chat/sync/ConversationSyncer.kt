/*
 * Stores each chat as a JSON string in a private SharedPreferences file keyed by chat id, and
 * mirrors four of its columns into the chats content provider. syncConversation writes a whole
 * record and then the provider row. updateConversation merges chats-table column updates into a
 * stored record, renaming some columns and ignoring the ones it does not know. findChat and
 * allChats parse records back into SalesIQChat through toChat. Saving and updating share the
 * object's monitor, so two record writes never interleave; removal, deletion and lookups do not
 * take it.
 */
package app.chat.sync

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import app.messages.datasource.MessagesLocalDataSource
import app.provider.ChatProviderContract
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import org.json.JSONObject

/**
 * Keeps the widget's chats on the device, one record per chat id, so a chat screen opened later
 * (or after a restart) finds its chat by chat id or conversation id.
 */
object ConversationSyncer {
    /**
     * The preferences file name; every record lives in it, keyed by the chat's id.
     */
    private const val STORE = "siq_conversations"

    /**
     * Looked up on each call, so it is null until the init provider has an application context,
     * and every read or write is then skipped.
     */
    private fun store() = MobilistenInitProvider.getApplicationContext()
        ?.getSharedPreferences(STORE, Context.MODE_PRIVATE)

    /**
     * Saves the chat, replacing the record kept under its chat id. A chat without one is not kept. Under the
     * store's lock, as the threads that read a chat and write it back hold it, so a save never falls between them.
     */
    @JvmStatic
    @Synchronized
    fun syncConversation(chat: SalesIQChat?) {
        // The chat id is the preferences key, so a chat without one has nowhere to be stored.
        val chid = chat?.chid ?: return
        // JSONObject.put with a null value removes the key, so a null field is simply absent from
        // the record. toChat therefore reads missing keys as null or as a default; for example, a
        // null TIMER_END_TIME leaves no key, and has() then gives back null. The Any? casts pick
        // the Object overload of put, so those nulls are accepted.
        val record = JSONObject()
            .put("CONVID", chat.convID)
            .put("CHATID", chid)
            .put("VISITORID", chat.visitorid)
            .put("INTIME", chat.intime)
            .put("STATUS", chat.status)
            .put("TYPE", chat.type)
            .put("DRAFT", chat.draft)
            .put("QUEUE_START_TIME", chat.queueStartTime)
            .put("QUEUE_POSITION", chat.queuePosition)
            .put("QUEUE_END_TIME", chat.queueEndTime)
            .put("RCHATID", chat.rchatid)
            .put("ATTENDER_ID", chat.attenderid)
            .put("ATTENDER_NAME", chat.attenderName)
            .put("ATTENDER_IMGKEY", chat.attenderImgkey)
            .put("QUESTION", chat.question)
            .put("DEPTID", chat.deptid)
            .put("DEPARTMENT_NAME", chat.departmentName)
            .put("IS_TRIGGERED_CHAT", chat.isTriggeredChat)
            .put("LASTMSGTIME", chat.lastmsgtime)
            .put("IS_BOT_ATTENDER", chat.isBotAttender)
            .put("TIMER_START_TIME", chat.timerStartTime)
            .put("TIMER_END_TIME", chat.timerEndTime as Any?)
            .put("WAITING_TIMER_START_TIME", chat.waitingTimerStartTime)
            .put("UNREAD_COUNT", chat.unreadCount)
            .put("RATING", chat.rating)
            .put("FEEDBACK", chat.feedback)
            .put("IS_CALL_ENABLED_FOR_ATTENDER", chat.isCallEnabledForAttender)
            .put("MEDIA_STATUS", chat.media?.status?.name)
            .put("CHAT_LAST_INITIATED_TIME", chat.chatLastInitiatedTime as Any?)
            .put("MISSED_TIME", chat.missedTime as Any?)
        // apply updates the in-memory map at once and writes the file in the background, so a
        // findChat right after this already sees the new record.
        store()?.edit()?.putString(chid, record.toString())?.apply()
        // The provider row is written after the record, still under the same lock.
        keepRow(chat)
    }

    /** Keeps the chat's row in the conversations provider, where its unsynced times are kept too. */
    private fun keepRow(chat: SalesIQChat) {
        // Without an application context there is no resolver, and no row is written, although the
        // preferences record already was.
        val resolver = MobilistenInitProvider.getApplicationContext()?.contentResolver ?: return
        // Only these four columns reach the provider; every other field lives only in the
        // preferences record.
        val values = ContentValues()
        values.put("CHATID", chat.chid)
        values.put("CONVID", chat.convID)
        values.put("VISITORID", chat.visitorid)
        values.put("STATUS", chat.status)
        // The row is updated by chat id first, and inserted only when no row matched, so repeated
        // saves of one chat update its row rather than insert another.
        if (resolver.update(ChatProviderContract.CONTENT_URI, values, "CHATID = ?", arrayOf(chat.chid)) == 0) {
            resolver.insert(ChatProviderContract.CONTENT_URI, values)
        }
    }

    /** The chats table's names of the kept record's fields, where the two differ. */
    private val RECORD_NAMES = mapOf("ATTENDER" to "ATTENDER_NAME", "QUEUEPOSITION" to "QUEUE_POSITION", "LMTIME" to "LASTMSGTIME")

    /** The kept record's fields (and the chats table's own names for them) that a chats-table update writes. */
    private val UPDATED = setOf(
        "STATUS", "ATTENDER_ID", "ATTENDER_NAME", "ATTENDER_IMGKEY", "IS_CALL_ENABLED_FOR_ATTENDER", "UNREAD_COUNT",
        "TIMER_START_TIME", "TIMER_END_TIME", "QUEUE_POSITION", "QUEUE_START_TIME", "QUEUE_END_TIME", "LASTMSGTIME",
        "CHATID", "RCHATID", "VISITORID", "DEPTID", "WAITING_TIMER_START_TIME"
    )

    /**
     * Writes a chats-table update (columns named as in the chats table) into the chat kept under
     * this chat id; answers whether such a chat is kept. A new CHATID keeps the chat under that id.
     */
    @JvmStatic
    @Synchronized
    fun updateConversation(chid: String?, values: ContentValues): Boolean {
        // A chat id that is not stored, or a null one, returns false without touching anything.
        // The raw string is the record that syncConversation wrote.
        val raw = chid?.let { store()?.getString(it, null) } ?: return false
        val record = JSONObject(raw)
        // Each column is first renamed through RECORD_NAMES (LMTIME becomes LASTMSGTIME, for
        // example) and is written only if the resulting name is in UPDATED. Any other column, such
        // as DRAFT or TYPE, is ignored.
        for (column in values.keySet()) {
            val name = RECORD_NAMES[column] ?: column
            // values.get gives the boxed column value, so the record takes its number or string
            // form. A null value removes the key, as it does in syncConversation.
            if (name in UPDATED) record.put(name, values.get(column))
        }
        // When the update carried a new CHATID, the record moves to that key; an empty or absent
        // CHATID keeps the old one. Example: chid "a" updated with CHATID "b" is removed under "a"
        // and written under "b".
        val kept = record.optString("CHATID").ifEmpty { chid }
        // The remove and the put share one editor and one apply. When kept equals chid the put
        // wins, because an editor applies its removals before its puts.
        store()?.edit()?.remove(chid)?.putString(kept, record.toString())?.apply()
        return true
    }

    /** Drops the chat kept under this chat id. */
    @JvmStatic
    fun removeConversation(chid: String?) {
        // A null id is ignored before either store is touched.
        if (chid == null) return
        // The record is dropped first, then the provider row by chat id; both steps are skipped
        // when there is no context.
        store()?.edit()?.remove(chid)?.apply()
        MobilistenInitProvider.getApplicationContext()?.contentResolver
            ?.delete(ChatProviderContract.CONTENT_URI, "CHATID = ?", arrayOf(chid))
    }

    /** The kept chat whose column (CHATID or CONVID) holds the value, or null. */
    @JvmStatic
    fun findChat(column: String, value: String?): SalesIQChat? {
        // A null value matches nothing, so the lookup returns null instead of a record whose
        // column is absent.
        if (value == null) return null
        // Every stored record is parsed in turn until the first match, so a lookup costs one JSON
        // parse per kept chat. Which of several matching records wins follows the map's iteration
        // order.
        val records = store()?.all ?: return null
        for (raw in records.values) {
            val record = JSONObject(raw as String)
            // With the default "", a record lacking the column never matches a non-empty value,
            // but it does match an empty one.
            if (record.optString(column, "") == value) {
                return toChat(record)
            }
        }
        return null
    }

    /** Every kept chat. */
    @JvmStatic
    fun allChats(): List<SalesIQChat> =
        store()?.all?.values?.map { toChat(JSONObject(it as String)) } ?: emptyList()

    /**
     * Rebuilds a SalesIQChat from a stored record. CHATID, INTIME, STATUS and TYPE are read with
     * getters that throw when the key is absent; every other field is read with a default.
     */
    private fun toChat(record: JSONObject): SalesIQChat {
        // isNull is true both for an absent key and for JSONObject.NULL, so conversation and
        // visitor ids saved as null come back as null.
        val chat = SalesIQChat(
            if (record.isNull("CONVID")) null else record.getString("CONVID"),
            record.getString("CHATID"),
            if (record.isNull("VISITORID")) null else record.getString("VISITORID"),
            record.getLong("INTIME"),
            record.getInt("STATUS"),
            record.getInt("TYPE")
        )
        chat.draft = if (record.isNull("DRAFT")) null else record.optString("DRAFT", null)
        // The opt getters give 0 for a missing number, so a numeric field saved as null comes back
        // as 0, not null.
        chat.queueStartTime = record.optLong("QUEUE_START_TIME")
        chat.queuePosition = record.optInt("QUEUE_POSITION")
        chat.queueEndTime = record.optInt("QUEUE_END_TIME")
        chat.rchatid = if (record.isNull("RCHATID")) null else record.getString("RCHATID")
        // Empty strings and absent keys both become null for these text fields, so an empty value
        // does not survive a save and reload.
        chat.attenderid = record.optString("ATTENDER_ID").ifEmpty { null }
        chat.attenderName = record.optString("ATTENDER_NAME").ifEmpty { null }
        chat.attenderImgkey = record.optString("ATTENDER_IMGKEY").ifEmpty { null }
        chat.question = record.optString("QUESTION").ifEmpty { null }
        chat.deptid = record.optString("DEPTID").ifEmpty { null }
        chat.departmentName = record.optString("DEPARTMENT_NAME").ifEmpty { null }
        chat.isTriggeredChat = record.optBoolean("IS_TRIGGERED_CHAT")
        chat.lastmsgtime = record.optLong("LASTMSGTIME")
        chat.isBotAttender = record.optBoolean("IS_BOT_ATTENDER")
        chat.timerStartTime = record.optString("TIMER_START_TIME").ifEmpty { null }
        // has() tells an absent key from a set one: a null end time was never stored, because put
        // removed it, so it comes back as null.
        chat.timerEndTime = if (record.has("TIMER_END_TIME")) record.getLong("TIMER_END_TIME") else null
        chat.waitingTimerStartTime = record.optLong("WAITING_TIMER_START_TIME")
        chat.unreadCount = record.optInt("UNREAD_COUNT")
        chat.rating = record.optInt("RATING")
        chat.feedback = record.optString("FEEDBACK").ifEmpty { null }
        chat.isCallEnabledForAttender = record.optBoolean("IS_CALL_ENABLED_FOR_ATTENDER")
        // valueOf throws for a stored name that is not a Status constant.
        chat.media = record.optString("MEDIA_STATUS").ifEmpty { null }?.let { SalesIQChat.Media(SalesIQChat.Media.Status.valueOf(it)) }
        chat.chatLastInitiatedTime = if (record.has("CHAT_LAST_INITIATED_TIME")) record.getLong("CHAT_LAST_INITIATED_TIME") else null
        chat.missedTime = if (record.has("MISSED_TIME")) record.getLong("MISSED_TIME") else null
        return chat
    }

    /**
     * Drops the visitor's chat kept under this chat id, and its row through the resolver given
     * unless keepRow (no resolver: the row stays); with deleteMessages its kept messages go too.
     */
    fun deleteConversation(resolver: ContentResolver?, visitorId: String?, chid: String?, deleteMessages: Boolean, keepRow: Boolean) {
        // The chat is looked up by CHATID, which parses the stored records; an unknown or null id
        // ends the call here.
        val chat = findChat("CHATID", chid) ?: return
        // A chat of another visitor is left untouched; a null visitorId matches only chats whose
        // visitor id is also null.
        if (chat.visitorid != visitorId) return
        // The record is removed under the found chat's own id, which equals the one given, since
        // the lookup matched on it.
        store()?.edit()?.remove(chat.chid)?.apply()
        // A null resolver also leaves the row in place, as keepRow does.
        if (!keepRow) resolver?.delete(ChatProviderContract.CONTENT_URI, "CHATID = ?", arrayOf(chat.chid))
        // The messages are cleared through a new MessagesLocalDataSource, which is given the chat
        // id and the visitor id.
        if (deleteMessages) MessagesLocalDataSource().clearChat(chat.chid, null, null, visitorId, null)
    }

    /** Deletes the rows of the content provider's table at uri that the selection picks (all of them for none). */
    @JvmStatic
    fun delete(resolver: ContentResolver, uri: android.net.Uri, selection: String?, selectionArgs: Array<String>?): Int =
        resolver.delete(uri, selection, selectionArgs)
}
