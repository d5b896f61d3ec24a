/*
 * Tests MessageDaoImpl.replaceMessages in listed-ids mode on a real in-memory database. Rows are
 * seeded through onUpdate; the call then removes one listed id and merges the incoming rows with
 * the stored ones before writing them.
 */
package app.flow2

import android.database.sqlite.SQLiteDatabase
import app.chat.suspend.SyncMode
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The messages sync replacing a chat's rows: the listed ids go, the new rows merge with the stored ones. */
@RunWith(RobolectricTestRunner::class)
class MessageSyncTest {
    private val db = SQLiteDatabase.create(null)
    private val dao = MessageDaoImpl(MobilistenDatabase(db))

    @After
    fun close() = db.close()

    /**
     * Every entity shares the first time field 5, so only the status and the second time field
     * tell rows apart.
     */
    private fun message(id: String, status: String, clientTime: Long) =
        MessageEntity("conv", "chat", id, null, null, "text", status, false, null, MessageEntity.Time(5, clientTime, -1))

    @Test
    fun replaceMessagesDropsListedIdsAndMergesStoredTimes() = runBlocking {
        for (m in listOf(message("m1", "sent", 10), message("m2", "sent", 10), message("m3", "sent", 10))) dao.onUpdate(m)
        // m1 comes back read but without its client time: the stored time is kept
        dao.replaceMessages("chat", listOf("m3"), listOf(message("m1", "read", 0), message("m4", "sent", 7)), SyncMode.LISTED)
        // A removed row reads back as null from getMessage.
        val rows = listOf("m1", "m2", "m3", "m4").map { dao.getMessage(null, "chat", it) }
        // m2 was neither listed nor sent again, so it stays as it was; m4 is new and is inserted
        // with its own time 7.
        assertEquals(listOf(message("m1", "read", 10), message("m2", "sent", 10), null, message("m4", "sent", 7)), rows)
    }
}
