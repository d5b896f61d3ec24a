/*
 * Deletes rows of the messages table in one transaction, matching the chat id and either a message
 * id or a message type, and returns the number of rows deleted. The column is chosen from the
 * kind; the chat id and key are bound as arguments.
 */
package app.flow2

import java.util.concurrent.Callable

/**
 * Deletes stored messages of [chatId]: kind 2 the one with message id [key], kind 3 those of
 * message type [key]. Gives the rows deleted.
 */
class SuggestionClickListener(@JvmField val store: MessageStore, @JvmField val chatId: String?, @JvmField val key: String, @JvmField val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        // The kind is checked before the database is touched, so an unknown kind throws without
        // compiling or opening anything. For example, kind 3 with key "x" deletes the chat's rows
        // whose message_type is "x".
        val column = when (kind) {
            2 -> "message_id"
            3 -> "message_type"
            else -> throw IllegalStateException("Unknown delete kind: $kind")
        }
        val database = store.database
        // Only the column name is put into the SQL text, and it comes from the two fixed names
        // above; both values are bound.
        val statement = database.compileStatement("DELETE FROM messages WHERE chat_id = ? AND $column = ?")
        // The transaction is marked successful only after the delete returns, so an exception
        // skips that step and endTransaction in the finally block rolls the delete back.
        database.beginTransaction()
        try {
            // A message with no chat id matches no stored row.
            if (chatId == null) statement.bindNull(1) else statement.bindString(1, chatId)
            statement.bindString(2, key)
            // The count of deleted rows becomes the call's result, boxed as Any?.
            val rows = statement.executeUpdateDelete()
            database.setTransactionSuccessful()
            return rows
        } finally {
            database.endTransaction()
        }
    }
}
