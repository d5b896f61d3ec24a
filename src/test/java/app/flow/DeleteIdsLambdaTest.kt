/*
 * Checks that DeleteIdsLambda marks as deleted exactly the ids it was built with. A real in-memory
 * SQLite database sits behind the message database and EventQueryState.
 */
package app.flow

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.urbanairship.messagecenter.MessageDatabase_Impl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteIdsLambdaTest {
    @Test
    fun marksOnlyTheCapturedIdsDeleted() {
        val db = SQLiteDatabase.create(null)
        val dao = EventQueryState(MessageDatabase_Impl(db))
        // All three rows start unread and not deleted, so any deleted flag seen afterwards was set
        // by the lambda.
        for (id in listOf("a", "b", "c")) db.execSQL("INSERT INTO richpush (message_id, unread, deleted) VALUES (?, 1, 0)", arrayOf(id))
        // the changed set handed in is ignored
        runBlocking { DeleteIdsLambda(dao, setOf("a", "c")).invoke(setOf("b")) }
        // group_concat over an ordered subquery yields a stable comma-joined list to compare
        // against.
        assertEquals("a,c", DatabaseUtils.stringForQuery(db, "SELECT group_concat(message_id) FROM (SELECT message_id FROM richpush WHERE deleted = 1 ORDER BY message_id)", null))
        db.close()
    }
}
