/*
 * Stores each message as a JSON string in one private SharedPreferences file, keyed
 * "chatId/messageId", and toMessage turns records back into Message objects. Every write goes
 * through an editor that commits synchronously and then bumps the shared changes counter; the
 * observe methods map over that counter, so collectors reread the store after each write. Public
 * methods lock on the instance, and getInstance hands out one lazily made instance, so calls
 * through it do not interleave. Until the application context is available, reads come back empty
 * or null and writes store nothing.
 */
package app.messages.datasource

import android.content.Context
import app.chat.sync.ConversationSyncer
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import org.json.JSONObject
import app.result.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Keeps the chats' messages on the device, one record per message (under its chat id and message
 * id), so a chat screen shows its transcript again when opened later.
 */
class MessagesLocalDataSource {
    /**
     * Null when MobilistenInitProvider has no application context; every caller then acts as on an
     * empty store.
     */
    private fun store() = MobilistenInitProvider.getApplicationContext()
        ?.getSharedPreferences(STORE, Context.MODE_PRIVATE)

    /**
     * A null chat id is written as the text null, so key(null, "5") is "null/5", and
     * getMessage(null, "5") finds that same record.
     */
    private fun key(chatId: String?, id: String) = "$chatId/$id"

    /** Saves the message, replacing the one kept under the same chat and id. */
    @Synchronized
    fun saveMessage(message: Message) {
        // MessageMapper turns the message into its kept record; the !! throws if the mapper gives
        // null.
        saveRecord(app.messages.mapper.MessageMapper.map(message, com.google.gson.Gson(), "")!!)
    }

    private fun saveRecord(record: JSONObject) {
        // The key's chat id is null when CHATID is absent or JSON null, which matches how
        // toMessage reads it; a record with no ID throws JSONException. commit writes before it
        // returns, so collectors woken by the bump read the new record.
        store()?.edit()?.putString(key(record.optString("CHATID").takeUnless { record.isNull("CHATID") }, record.getString("ID")), record.toString())?.commit()
        // Any change to the counter wakes every observe flow, and since the counter lives in the
        // companion, all instances share it.
        changes.value++
    }

    /**
     * Saves the message's kept record (MessageMapper), replacing the one kept under the same chat
     * and id, and hands back the message kept; with updateLastSeenValues the kept chat's last
     * message time moves up to the message's. An error for no record.
     */
    @Synchronized
    fun saveMessage(record: JSONObject?, updateLastSeenValues: Boolean): ApiResult<Message> {
        // The error is returned, not thrown, so callers must check the result.
        if (record == null) return ApiResult(error = app.result.LanlaNixError(app.errors.GeneralError.INSTANCE.code, "No message to save", null))
        saveRecord(record)
        // The message is read back from the record just saved, so the caller gets the kept form,
        // with its reply looked up.
        val message = toMessage(record)
        if (updateLastSeenValues) {
            val chat = ConversationSyncer.findChat("CHATID", message.chatId)
            // Example: server time 1000, client time 1200, chat last message time 1100: the chat
            // moves to 1200 and is synced. If 1200 is already kept, nothing is written.
            val time = maxOf(message.serverTime, message.clientTime)
            if (chat != null && time > chat.lastmsgtime) {
                chat.lastmsgtime = time
                ConversationSyncer.syncConversation(chat)
            }
        }
        return ApiResult(message)
    }

    /**
     * Keeps the message a messages-table row stands for (mappers.MessageFactory), replacing the one
     * kept under the same chat and id; with updateLastSeenValues as saveMessage does.
     */
    fun syncEntity(entity: MessageEntity, updateLastSeenValues: Boolean): ApiResult<Message> =
        saveMessage(app.messages.mapper.MessageMapper.map(mappers.MessageFactory.create(entity), com.google.gson.Gson(), ""), updateLastSeenValues)

    /**
     * Sends the kept message the row names again: it is kept as on its way out (Sending), with
     * updateLastSeenValues as saveMessage does; the chat server is not reached from here. An error
     * when no such message is kept.
     */
    @Synchronized
    fun sendMessage(entity: MessageEntity, updateLastSeenValues: Boolean): ApiResult<Message> {
        // Only the row's chat and message ids are used; everything else comes from the kept copy.
        val message = getMessage(entity.chatId, entity.messageId)
            ?: return ApiResult(error = app.result.LanlaNixError(app.errors.GeneralError.INSTANCE.code, "No such message kept", null))
        message.status = Message.e_2.Sending
        // Goes through the record overload so that updateLastSeenValues applies and the message
        // comes back as read from the store.
        return saveMessage(app.messages.mapper.MessageMapper.map(message, com.google.gson.Gson(), ""), updateLastSeenValues)
    }

    /** Sets the kept message's read flag (null: unset); false when the chat keeps no message with this id. */
    @Synchronized
    fun markRead(chatId: String?, messageId: String, status: Boolean?): Boolean {
        // Each update method here reads the kept record, sets one field and saves it, all under
        // the instance lock, so two updates of one message do not overwrite each other's field.
        val message = getMessage(chatId, messageId) ?: return false
        message.isRead = status
        saveMessage(message)
        return true
    }

    /** The messages kept for the chat, newest first. */
    @Synchronized
    fun getMessages(chatId: String?): List<Message> {
        // Parses every kept record of every chat and filters in memory, so the cost grows with the
        // whole store, not with the chat.
        val records = store()?.all ?: return emptyList()
        return records.values.map { JSONObject(it as String) }
            .filter { it.optString("CHATID", "") == chatId }
            .map { toMessage(it) }
            .sortedByDescending { it.serverTime }
    }

    /** The kept message of the chat with this id, or null. */
    @Synchronized
    fun getMessage(chatId: String?, id: String): Message? =
        store()?.getString(key(chatId, id), null)?.let { toMessage(JSONObject(it)) }

    /** Sets the status of the kept message; returns false when there is no such message. */
    @Synchronized
    fun updateMessageStatus(chatId: String?, id: String, status: Message.e_2): Boolean {
        val message = getMessage(chatId, id) ?: return false
        message.status = status
        saveMessage(message)
        return true
    }

    /** Sets how the chat's kept message (by id, else unique id) shows its file: its extras as JSON (null: none); false when there is no such message. */
    @Synchronized
    fun updateExtras(chatId: String?, messageId: String, extras: String?): Boolean {
        // When no key holds this id, the chat's messages are scanned for one whose unique id
        // equals it.
        val message = getMessage(chatId, messageId) ?: getMessages(chatId).firstOrNull { it.uniqueID == messageId } ?: return false
        // A null extras clears the field; malformed JSON makes Gson throw before anything is
        // saved.
        message.extras = extras?.let { com.google.gson.Gson().fromJson(it, Message.Extras::class.java) }
        saveMessage(message)
        return true
    }

    /** Sets what the kept message (of any chat) with this id carries; returns false when there is none. */
    @Synchronized
    fun updateMessageType(id: String?, messageType: Message.MessageType?): Boolean {
        if (id == null || messageType == null) return false
        val records = store()?.all ?: return false
        // Parses every record of every chat and stops at the first with this id; if two chats hold
        // the same id, only one of them is changed, whichever the map yields first.
        val message = records.values.map { toMessage(JSONObject(it as String)) }.firstOrNull { it.id == id } ?: return false
        message.messageType = messageType
        saveMessage(message)
        return true
    }

    /**
     * Marks the chat's kept messages with this id, or else this unique id, deleted (or not); false
     * when the chat keeps no such message.
     */
    @Synchronized
    fun updateMessages(chatId: String, messageId: String?, messageUid: String?, isDeleted: Boolean): Boolean {
        // A message matches on whichever id is given; with both null nothing matches and false
        // comes back.
        val messages = getMessages(chatId).filter { (messageId != null && it.id == messageId) || (messageUid != null && it.uniqueID == messageUid) }
        messages.forEach { it.isDeleted = isDeleted; saveMessage(it) }
        return messages.isNotEmpty()
    }

    /** Drops the kept message of the chat with this id. */
    @Synchronized
    fun deleteMessage(chatId: String?, id: String) {
        // The counter is bumped even when the key was not kept, so observers reread anyway.
        store()?.edit()?.remove(key(chatId, id))?.commit()
        changes.value++
    }

    /**
     * Drops the chat's kept messages from fromTime to toTime (null: no bound), of the conversation
     * when one is given. userId names whom the clearing is for; the kept messages do not carry it.
     */
    @Synchronized
    fun clearChat(chatId: String?, conversationId: String?, fromTime: Long?, userId: String?, toTime: Long?) {
        // The store is read first and matching records are removed through one editor, so they all
        // go in one commit.
        val records = store()?.all ?: return
        val editor = store()?.edit() ?: return
        records.forEach { (key, raw) ->
            val message = toMessage(JSONObject(raw as String))
            // Both time bounds are inclusive. Example: from 100 to 200 drops messages at 100 and
            // at 200 and keeps one at 201.
            if (message.chatId == chatId &&
                (conversationId == null || message.conversationId == conversationId) &&
                (fromTime == null || message.serverTime >= fromTime) &&
                (toTime == null || message.serverTime <= toTime)
            ) {
                editor.remove(key)
            }
        }
        editor.commit()
        changes.value++
    }

    /**
     * Moves the messages kept under the temporary chat id to the chat id the server gave the chat,
     * only those of the conversation and message when given. rchatId is the chat's routing id; the
     * kept messages do not carry it.
     */
    @Synchronized
    fun updateTempChid(tempChatId: String?, conversationId: String?, messageId: String?, chatId: String?, rchatId: String?) {
        val records = store()?.all ?: return
        val editor = store()?.edit() ?: return
        records.forEach { (key, raw) ->
            val record = JSONObject(raw as String)
            // Matches on the raw record fields without building Messages; an absent CONVID reads
            // as empty text, so it never equals a non-empty conversation id.
            if (record.optString("CHATID") == tempChatId &&
                (conversationId == null || record.optString("CONVID") == conversationId) &&
                (messageId == null || record.optString("ID") == messageId)
            ) {
                record.put("CHATID", chatId)
                // The record moves: the old key is removed, and the record, with its new CHATID,
                // is put under the new chat's key in the same commit.
                editor.remove(key).putString(key(chatId, record.getString("ID")), record.toString())
            }
        }
        editor.commit()
        changes.value++
    }

    /** Drops the kept messages of every chat of this visitor. */
    @Synchronized
    fun deleteMessages(visitorId: String?) {
        // The visitor's chats are taken from ConversationSyncer, and records are then matched by
        // CHATID alone.
        val chatIds = ConversationSyncer.allChats().filter { it.visitorid == visitorId }.map { it.chid }.toSet()
        val records = store()?.all ?: return
        val editor = store()?.edit() ?: return
        records.forEach { (key, raw) ->
            if (JSONObject(raw as String).optString("CHATID", "") in chatIds) editor.remove(key)
        }
        editor.commit()
        changes.value++
    }

    /**
     * Sets the kept message's typing mark (its read flag, as markRead): true while it shows as
     * pending, null once it is cleared (MessageSyncCoroutine); false when there is no such message.
     */
    fun updateMessageStatus(chatId: String?, id: String, status: Boolean?): Boolean = markRead(chatId, id, status)

    /**
     * The kept records of the chat's messages (threadId, its conversation, is not needed to find
     * them), anew each time a kept message changes; MessagesFlowMapper makes them messages.
     */
    fun observeMessages(threadId: String?, chatId: String): ApiResult<Flow<List<JSONObject>>> =
        ApiResult(changes.map { records(chatId, null) })

    /** As observeMessages, only the chat's messages of this type (all of them when it is null). */
    fun observeMessagesByType(threadId: String?, chatId: String?, messageType: Message.MessageType?): ApiResult<Flow<List<JSONObject>>> =
        ApiResult(changes.map { records(chatId, messageType) })

    /** The latest kept message (by time) of each chat, anew each time a kept message changes. */
    fun observeLatestMessages(): Flow<List<Message>> =
        changes.map {
            // Only the store read holds the lock; grouping and picking the newest run outside it.
            // maxBy never sees an empty group, since groupBy makes a group only for a record it
            // holds. Being a StateFlow, changes gives each collector a list at once, and a burst
            // of writes may bring one reread.
            synchronized(this) { store()?.all.orEmpty().values.map { JSONObject(it as String) } }
                .groupBy { it.optString("CHATID", "") }.values
                .map { records -> toMessage(records.maxBy { it.getLong("TIME") }) }
        }

    /**
     * Filters on the CHATID text and on TYPE, where a record without TYPE counts as Text.
     */
    @Synchronized
    private fun records(chatId: String?, messageType: Message.MessageType?): List<JSONObject> =
        store()?.all.orEmpty().values.map { JSONObject(it as String) }
            .filter { it.optString("CHATID", "") == chatId }
            .filter { messageType == null || it.optString("TYPE", Message.MessageType.Text.name) == messageType.name }

    /** The message a kept record holds; the message it replies to is read too (without its own reply). */
    fun toMessage(record: JSONObject): Message = toMessage(record, true)

    /**
     * CONTENT, CONVID and CHATID read as null when absent or JSON null, and other optional fields
     * load as null, 0 or false. ID, STATUS and TIME are required, so a missing one throws
     * JSONException, and an unknown STATUS name makes valueOf throw.
     */
    private fun toMessage(record: JSONObject, withReply: Boolean): Message {
        val message = Message(
            if (record.isNull("CHATID")) null else record.getString("CHATID"),
            record.getString("ID"),
            if (record.isNull("CONTENT")) null else record.getString("CONTENT"),
            Message.e_2.valueOf(record.getString("STATUS")),
            record.getLong("TIME")
        )
        message.conversationId = if (record.isNull("CONVID")) null else record.getString("CONVID")
        message.uniqueID = if (record.isNull("UNIQUEID")) null else record.getString("UNIQUEID")
        message.comment = if (record.isNull("COMMENT")) null else record.getString("COMMENT")
        // A record without TYPE loads as Text; an unknown type name makes valueOf throw.
        message.messageType = Message.MessageType.valueOf(record.optString("TYPE", Message.MessageType.Text.name))
        // An attachment is built only when one of these four keys is present; otherwise it stays
        // as the Message constructor left it.
        if (record.has("FILE_PATH") || record.has("FILE_NAME") || record.has("RATING") || record.has("FILE_TYPE")) {
            // Empty strings become null, and a missing FILE_SIZE reads as 0. HEIGHT is read only
            // when WIDTH exists, and is then required.
            message.attachment = Message.Attachment(
                record.optString("FILE_TYPE").ifEmpty { null },
                record.optString("FILE_PATH").ifEmpty { null },
                if (record.has("WIDTH")) Message.Attachment.Dimension(record.getInt("WIDTH"), record.getInt("HEIGHT")) else null,
                record.optLong("FILE_SIZE"),
                record.optString("FILE_NAME").ifEmpty { null },
                record.optString("MIME_TYPE").ifEmpty { null }
            )
            if (record.has("RATING")) message.attachment!!.rating = record.getInt("RATING")
            message.attachment!!.url = record.optString("FILE_URL").ifEmpty { null }
            message.attachment!!.blurImage = record.optString("BLUR_IMAGE").ifEmpty { null }
            message.attachment!!.ratingMessage = record.optString("RATING_MESSAGE").ifEmpty { null }
            if (record.has("EXPIRED")) message.attachment!!.isFeedbackCardExpired = record.getBoolean("EXPIRED")
        }
        // Extras and meta are kept as JSON strings inside the record and parsed with Gson on each
        // read.
        if (record.has("EXTRAS")) message.extras = com.google.gson.Gson().fromJson(record.getString("EXTRAS"), Message.Extras::class.java)
        message.sender = record.optString("SENDER").ifEmpty { null }
        message.senderName = record.optString("SENDER_NAME").ifEmpty { null }
        if (record.has("SEQUENCE_ID")) message.sequenceId = record.getLong("SEQUENCE_ID")
        // A missing client time reads as 0, so maxOf in saveMessage picks a positive server time
        // over it.
        message.clientTime = record.optLong("CLIENT_TIME")
        if (record.has("IS_READ")) message.isRead = record.getBoolean("IS_READ")
        message.isDeleted = record.optBoolean("IS_DELETED")
        if (withReply && record.has("REPLY_TO_ID")) {
            // Passing withReply false on the nested read stops the recursion, so two messages that
            // reply to each other each load once instead of looping. A reply not kept under this
            // chat sets null.
            message.replyTo = store()?.getString(key(message.chatId, record.getString("REPLY_TO_ID")), null)?.let { toMessage(JSONObject(it), false) }
        }
        // Only the responded id is kept; the second argument is always null here.
        if (!record.isNull("RESPONDED_ID")) message.respondedMessage = Message.RespondedMessage(record.getString("RESPONDED_ID"), null)
        if (record.has("META")) message.meta = metaGson.fromJson(record.getString("META"), Message.Meta::class.java)
        return message
    }

    companion object {
        private const val STORE = "siq_messages"

        /**
         * by lazy is synchronized by default, so concurrent first calls still get one instance.
         */
        private val shared by lazy { MessagesLocalDataSource() }

        /** The one data source the message repository's providers hand out. */
        @JvmStatic
        fun getInstance(): MessagesLocalDataSource = shared

        /** Reads a kept meta: a card's articles come back in the form they were kept in (objects with ids, or plain titles). */
        private val metaGson: com.google.gson.Gson = com.google.gson.GsonBuilder().registerTypeAdapter(Message.DisplayCard.Articles::class.java,
            com.google.gson.JsonDeserializer { json, _, context ->
                val list = json.asJsonObject.getAsJsonArray("list")
                // Example: {"list":["a","b"]} gives an OldObject of a and b, and an empty list
                // also gives OldObject. A single object element anywhere makes the whole list be
                // read as Articles.
                if (list.any { it.isJsonObject }) Message.DisplayCard.Articles.NewObject(list.map { context.deserialize<Message.DisplayCard.Articles.NewObject.Article>(it, Message.DisplayCard.Articles.NewObject.Article::class.java) })
                else Message.DisplayCard.Articles.OldObject(list.map { it.asString })
            }).create()

        /** Counts the changes to the kept messages, made through any data source. */
        private val changes = MutableStateFlow(0)
    }
}

/**
 * Sets the status of the kept message; returns false when there is no such message or no status.
 * An extension, so that a null status given with a known id goes to the typing mark's overload.
 */
@JvmName("updateMessageStatusIfGiven")
fun MessagesLocalDataSource.updateMessageStatus(chatId: String?, id: String?, status: Message.e_2?): Boolean =
    if (id == null || status == null) false else updateMessageStatus(chatId, id, status)
