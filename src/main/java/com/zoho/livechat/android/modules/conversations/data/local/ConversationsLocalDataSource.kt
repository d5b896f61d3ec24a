/*
 * Reads and writes a chat's locally kept data through the content provider and shared helpers.
 * getUnSyncedTimeList queries one column by chat id and decodes its JSON, and turns any failure
 * into an error result instead of throwing. updateConversation gathers only the given fields
 * before handing them to ConversationSyncer, then saves any message. All callers share the one
 * instance.
 */
package com.zoho.livechat.android.modules.conversations.data.local

import android.content.ContentResolver
import android.content.ContentValues
import app.chat.sync.ConversationSyncer
import app.messages.datasource.MessagesLocalDataSource
import app.provider.ChatProviderContract
import app.result.ApiResult
import app.result.LanlaNixError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * The conversations kept on the device, in the widget's content provider: what the chat jobs read
 * there, and the resolver and JSON codec they write it back with. One instance serves the process.
 */
class ConversationsLocalDataSource private constructor() {
    val gson = Gson()

    /** The application's resolver, or null before the widget has started. */
    val contentResolver: ContentResolver?
        get() = MobilistenInitProvider.getApplicationContext()?.contentResolver

    /** The times of the chat's messages not yet synced with the server; an empty list when none are kept. */
    fun getUnSyncedTimeList(chatId: String?): ApiResult<List<Long>> = try {
        // With no resolver yet, the whole query becomes null and the result is an empty list.
        val resolver = contentResolver
        val kept = resolver?.query(ChatProviderContract.CONTENT_URI, arrayOf("UN_SYNCED_TIME_LIST"), "CHATID = ?", arrayOf(chatId), null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
        // Decodes a JSON array such as [1700, 1800] into those two times; a missing row or a null
        // column skips decoding.
        val times: List<Long>? = kept?.let { gson.fromJson(it, object : TypeToken<List<Long>>() {}.type) }
        ApiResult(times ?: emptyList())
    } catch (e: Exception) {
        // Any failure, such as malformed JSON, becomes an error result with code -1 that carries
        // the exception's message and cause.
        ApiResult(error = LanlaNixError(-1, e.message, e))
    }

    /** The chat id of the kept chat that this id (its chat id or conversation id) names; null for a chat not kept. */
    fun getChatId(id: String?): String? = id?.let { LiveChatUtil.getChatWithAnyId(it)?.chid }

    /** The kept chat with this chat id, with its newest kept message as its last message; or null. */
    fun getChat(chatId: String?): SalesIQChat? =
        LiveChatUtil.getChat(chatId)?.apply { lastMessage = MessagesLocalDataSource().getMessages(chid).firstOrNull() }

    /**
     * Keeps the message as the chat's last message (it replaces the kept message of its id), and the
     * chat's last message time and unread count where given; null keeps nothing. The third and the
     * fifth to eighth arguments are ones no caller gives a value for (null only).
     */
    fun updateConversation(
        chatId: String,
        lastMessageTime: Long? = null,
        arg3: Nothing? = null,
        unreadCount: Int? = null,
        arg5: Nothing? = null,
        arg6: Nothing? = null,
        arg7: Nothing? = null,
        arg8: Nothing? = null,
        message: Message? = null
    ) {
        // Only the given fields are put, so a null argument leaves its stored column as it was.
        val values = ContentValues()
        lastMessageTime?.let { values.put("LMTIME", it) }
        unreadCount?.let { values.put("UNREAD_COUNT", it) }
        // With lastMessageTime 5000 and unreadCount 2, both columns go in one update; with
        // neither, the syncer is not called at all.
        if (values.size() > 0) ConversationSyncer.updateConversation(chatId, values)
        // Saved after the row update and apart from it, even when no column was written.
        message?.let { MessagesLocalDataSource().saveMessage(it) }
    }

    companion object {
        /**
         * Created eagerly with the class; the private constructor keeps it the only instance.
         */
        @JvmField
        val instance = ConversationsLocalDataSource()

        @JvmStatic
        fun getInstance(): ConversationsLocalDataSource = instance
    }
}
