/*
 * Exercises the store's insert, query and update callables against a real in-memory database
 * opened through the chat database class. Each callable takes an integer mode. Insert mode 0
 * replaces, mode 1 keeps an existing row, and mode 2 overwrites by key. Query mode 0 returns a
 * list, mode 1 a single entity or null, and mode 2 a count. Update modes 0 and 1 match rows on
 * different columns.
 */
package app.flow2

import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomSQLiteQuery
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat's messages table, written and read through the store's Room callables. */
@RunWith(RobolectricTestRunner::class)
class MessageStoreTest {
    /**
     * Each test gets a fresh database that is closed after it, so rows never carry over between
     * tests.
     */
    private val db = SQLiteDatabase.create(null)
    private val store = MessageStore(MobilistenDatabase(db))

    @After
    fun close() = db.close()

    /**
     * Builds an entity with fixed conversation and chat ids and an acknowledgement key made from
     * the id ("ack-m1" for "m1"). Its first two time fields are both set to time.
     */
    private fun message(id: String, status: String = "sent", time: Long = 10) =
        MessageEntity("conv", "chat", id, "ack-$id", null, "text", status, false, null, MessageEntity.Time(time, time, -1))

    /**
     * Gives RoomSQLiteQuery.g the argument count and the SQL, then binds each string at its
     * 1-based placeholder index.
     */
    private fun query(sql: String, vararg args: String) =
        RoomSQLiteQuery.g(args.size, sql).apply { args.forEachIndexed { i, a -> bindString(i + 1, a) } }

    @Test
    fun insertKeepsOrReplacesAndReadsBack() {
        // A fresh insert returns the new row id, which is positive.
        assertTrue(MessageInsertCallable(store, message("m1"), 1).call() as Long > 0)
        // mode 1 keeps the stored row: -1 tells the caller to merge instead
        assertEquals(-1L, MessageInsertCallable(store, message("m1", "read"), 1).call())
        // The status still reads sent, so the mode-1 insert left the stored row untouched.
        assertEquals("sent", (MessageQueryCallable(store, query("SELECT * FROM messages WHERE message_id = ?", "m1"), 1).call() as MessageEntity).status)
        // Mode 0 replaces the row, so m1 now reads back with status read.
        MessageInsertCallable(store, message("m1", "read"), 0).call()
        MessageInsertCallable(store, message("m2", time = 20), 0).call()
        // Rows come back as whole entities equal to those inserted, ordered by their times 10 then
        // 20.
        val rows = MessageQueryCallable(store, query("SELECT * FROM messages WHERE chat_id = ? ORDER BY server_time", "chat"), 0).call() as List<*>
        assertEquals(listOf(message("m1", "read"), message("m2", time = 20)), rows)
        // Mode 2 returns a count; the upper-case table name matches because SQLite table names are
        // case-insensitive.
        assertEquals(1, MessageQueryCallable(store, query("SELECT COUNT(*) FROM MESSAGES WHERE chat_id = ? AND message_id = ?", "chat", "m2"), 2).call())
        // Mode 1 yields null when no row matches.
        assertNull(MessageQueryCallable(store, query("SELECT * FROM messages WHERE message_id = ?", "m9"), 1).call())
    }

    @Test
    fun statusUpdatesChangeOnlyMatchingRows() {
        MessageInsertCallable(store, message("m1"), 0).call()
        MessageInsertCallable(store, message("m2"), 0).call()
        // Mode 0 matches on the conversation id and type, so both rows change.
        assertEquals(2, MessageUpdateCallable(store, "delivered", "conv", "text", 0).call())
        // Mode 1 matches on the acknowledgement key, so only m2 changes.
        assertEquals(1, MessageUpdateCallable(store, "failed", "ack-m2", "text", 1).call())
        // No row has type file, so nothing changes and 0 is returned.
        assertEquals(0, MessageUpdateCallable(store, "failed", "conv", "file", 0).call())
        // mode 2 writes the whole entity over the stored row of its key
        assertEquals(1, MessageInsertCallable(store, message("m1", "seen", 30), 2).call())
        val rows = MessageQueryCallable(store, query("SELECT * FROM messages ORDER BY message_id"), 0).call() as List<*>
        assertEquals(listOf(message("m1", "seen", 30), message("m2", "failed")), rows)
    }
}
