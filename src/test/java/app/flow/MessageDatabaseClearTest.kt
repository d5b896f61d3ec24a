/*
 * Checks that MessageDatabaseClear empties the richpush table through MessageStore on a real
 * in-memory database. It also checks that no transaction is left open and that clearing the same
 * store a second time still works.
 */
package app.flow

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.urbanairship.messagecenter.MessageDatabase_Impl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageDatabaseClearTest {
    @Test
    fun clearDeletesEveryMessageAndCommits() {
        val db = SQLiteDatabase.create(null)
        val store = MessageStore(MessageDatabase_Impl(db))
        for (id in listOf("a", "b")) db.execSQL("INSERT INTO richpush (message_id, unread, deleted) VALUES (?, 1, 0)", arrayOf(id))
        MessageDatabaseClear(store).call()
        // the statement went back to the store, so a second clear reuses it
        MessageDatabaseClear(store).call()
        assertEquals(0L, DatabaseUtils.queryNumEntries(db, "richpush"))
        // A transaction still open here would mean a clear began one and never ended it.
        assertEquals(false, db.inTransaction())
        db.close()
    }
}
