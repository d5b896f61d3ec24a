/*
 * Serves a SQLite database of two tables through ContentProvider calls. query, insert and update
 * use the chat table, while delete reaches the notifications table only when the URI's last
 * segment names it. update also hands changes to one chat to ConversationSyncer, and writes to its
 * own table only the columns that table has.
 */
package app.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import app.data.NotificationsTable

/**
 * The widget's content provider of its conversations (ChatProviderContract.CONTENT_URI): a row a
 * chat, keyed by CHATID, with the times of its messages not yet synced with the server.
 */
class ChatContentProvider : ContentProvider() {
    /**
     * Set in onCreate, which the platform calls before the other provider methods.
     */
    private lateinit var helper: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        // Building the helper opens nothing; the database file is created on the first readable or
        // writable access.
        helper = object : SQLiteOpenHelper(context, DATABASE, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE ${ChatProviderContract.TABLE} (CHATID TEXT PRIMARY KEY, CONVID TEXT, VISITORID TEXT, " +
                        "STATUS INTEGER, UN_SYNCED_TIME_LIST TEXT)"
                )
                db.execSQL("CREATE TABLE ${NotificationsTable.TABLE} (CHATID TEXT, MESSAGE TEXT, TIME INTEGER)")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        return true
    }

    /**
     * uri is not consulted, so every query reads the chat table.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        helper.readableDatabase.query(ChatProviderContract.TABLE, projection, selection, selectionArgs, null, null, sortOrder)

    override fun getType(uri: Uri): String = "vnd.android.cursor.dir/${ChatProviderContract.TABLE}"

    /** Keeps the chat's row; a chat already kept keeps its row. */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // CONFLICT_IGNORE yields -1 when the CHATID already exists, so a duplicate returns null
        // and leaves the row as it was.
        val rowId = helper.writableDatabase.insertWithOnConflict(ChatProviderContract.TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE)
        return if (rowId == -1L) null else Uri.withAppendedPath(uri, values?.getAsString("CHATID"))
    }

    /**
     * For example, a URI ending in NotificationsTable.TABLE deletes from that table, and any other
     * URI deletes from the chat table.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        helper.writableDatabase.delete(if (uri.lastPathSegment == NotificationsTable.TABLE) NotificationsTable.TABLE else ChatProviderContract.TABLE, selection, selectionArgs)

    /**
     * Updates the rows picked. An update of one chat (CHATID=? or CONVID=?) is written into its kept record
     * too (app.chat.sync.ConversationSyncer), which holds the attender, queue and timer columns
     * this table has not; the rows answered are the table's, or the kept chat when only such
     * columns change.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        if (values == null) return 0
        // A key is taken only when there is exactly one selection argument.
        val key = selectionArgs?.singleOrNull()
        // Spaces are removed first, so "CHATID = ?" matches too; any other selection updates no
        // kept chat.
        val chid = when (selection?.replace(" ", "")) {
            "CHATID=?" -> key
            "CONVID=?" -> app.chat.sync.ConversationSyncer.findChat("CONVID", key)?.chid
            else -> null
        }
        val kept = chid != null && app.chat.sync.ConversationSyncer.updateConversation(chid, values)
        // Filtering a copy leaves values whole and avoids removing from the key set being
        // iterated.
        val own = ContentValues(values)
        for (column in values.keySet()) if (column !in COLUMNS) own.remove(column)
        // For example, with STATUS and an attender column, the syncer gets both and the table only
        // STATUS, and the table's row count is returned.
        if (own.size() > 0) return helper.writableDatabase.update(ChatProviderContract.TABLE, own, selection, selectionArgs)
        // When only columns outside the table change, the result is 1 if the kept chat was
        // updated, else 0.
        return if (kept) 1 else 0
    }

    private companion object {
        const val DATABASE = "siq_conversations.db"
        val COLUMNS = setOf("CHATID", "CONVID", "VISITORID", "STATUS", "UN_SYNCED_TIME_LIST")
    }
}
