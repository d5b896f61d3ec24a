/*
 * Deletes stored messages of one chat inside a transaction. It first reads every message id stored
 * for the chat, then deletes those the sync mode selects against the given list, one row at a
 * time.
 */
package app.compose

import app.chat.suspend.SyncMode
import app.flow2.MessageStore

/**
 * A transaction's body, called with its continuation. Kind 7 removes [chatId]'s stored messages
 * that [mode] picks against [ids] (those listed, or all the others).
 */
class SyncBlock(
    @JvmField val store: MessageStore,
    @JvmField val chatId: String,
    @JvmField val ids: List<String>,
    @JvmField val mode: SyncMode,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(continuation: Any?): Any? {
        // Any kind but 7 throws IllegalStateException before the database is opened.
        check(kind == 7) { "Unknown sync kind: $kind" }
        val db = store.database.openHelper.writableDatabase
        val stored = ArrayList<String>()
        // All ids are read and the cursor is closed by use before any delete runs, so rows are
        // never removed while the cursor still walks them.
        db.rawQuery("SELECT message_id FROM messages WHERE chat_id = ?", arrayOf(chatId)).use { cursor ->
            while (cursor.moveToNext()) stored.add(cursor.getString(0))
        }
        for (id in stored) {
            // For example, with stored a, b, c and ids [a], LISTED deletes a and any other mode
            // deletes b and c.
            if ((id in ids) == (mode == SyncMode.LISTED)) {
                db.execSQL("DELETE FROM messages WHERE chat_id = ? AND message_id = ?", arrayOf<Any?>(chatId, id))
            }
        }
        return Unit
    }
}
