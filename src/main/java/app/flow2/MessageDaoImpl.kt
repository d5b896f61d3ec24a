/*
 * Adds query and write helpers over the messages table. Each helper builds a parameterized query,
 * binding every argument as a string at its 1-based position, and runs a MessageQueryCallable or
 * MessageInsertCallable through MainExecutor against the database. The flows query once when
 * collected and emit a single list, so they do not follow later table changes.
 */
package app.flow2

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import db.MainExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The messages table with the sync's reads and writes ([MessageSync]) on it. */
class MessageDaoImpl(database: RoomDatabase) : MessageStore(database), MessageSync {
    /** The stored rows of [chatId] with message id [messageId], read when collected. */
    fun observeMessages(chatId: String, messageId: String): Flow<List<MessageEntity>> =
        rows("SELECT * FROM messages WHERE chat_id = ? AND message_id = ?", chatId, messageId)

    /** The stored rows of [chatId] of message type [messageType] (of [conversationId] too, unless null). */
    fun messages(conversationId: String?, chatId: String, messageType: String): Flow<List<MessageEntity>> =
        if (conversationId == null) rows("SELECT * FROM messages WHERE chat_id = ? AND message_type = ?", chatId, messageType)
        else rows("SELECT * FROM messages WHERE chat_id = ? AND message_type = ? AND conversation_id = ?", chatId, messageType, conversationId)

    /** The stored row of [chatId] with message id [messageId] or, when given, acknowledgement key [acknowledgementKey]. */
    suspend fun getMessage(acknowledgementKey: String?, chatId: String, messageId: String): MessageEntity? {
        // Without a key the lookup is by message id alone. With one, a row matching either the id
        // or the key qualifies, and LIMIT 1 keeps just one row when both exist.
        val query = if (acknowledgementKey == null) {
            query("SELECT * FROM messages WHERE chat_id = ? AND message_id = ? LIMIT 1", chatId, messageId)
        } else {
            query("SELECT * FROM messages WHERE chat_id = ? AND (message_id = ? OR acknowledgement_key = ?) LIMIT 1", chatId, messageId, acknowledgementKey)
        }
        // The callable's result is cast to a single nullable entity here, but to a list in rows.
        return MainExecutor.execute(database, MessageQueryCallable(this, query, 1)) as MessageEntity?
    }

    /** Writes [entity] over the stored row of its chat and message id (or as a new row). */
    suspend fun onUpdate(entity: MessageEntity) {
        MainExecutor.execute(database, MessageInsertCallable(this, entity, 0))
    }

    @Suppress("UNCHECKED_CAST")
    private fun rows(sql: String, vararg args: String): Flow<List<MessageEntity>> = flow {
        emit(MainExecutor.execute(database, MessageQueryCallable(this@MessageDaoImpl, query(sql, *args), 0)) as List<MessageEntity>)
    }

    private fun query(sql: String, vararg args: String): RoomSQLiteQuery {
        // Only string arguments are bound: the args (c1, m1) bind at positions 1 and 2.
        val query = RoomSQLiteQuery.g(args.size, sql)
        args.forEachIndexed { index, value -> query.bindString(index + 1, value) }
        return query
    }
}
