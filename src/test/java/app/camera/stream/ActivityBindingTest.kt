/*
 * Tests ActivityBinding. When the channel it watches emits its own id, the two collectors started
 * through FlowCollectLambda and SyncCollectLambda reload the messages from the database and
 * publish them on inbox.messages.
 */
package app.camera.stream

import android.database.sqlite.SQLiteDatabase
import app.flow.EventQueryState
import app.flow.FlowCollectLambda
import app.flow.SyncCollectLambda
import com.urbanairship.messagecenter.MessageDatabase_Impl
import com.urbanairship.messagecenter.MessageStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ChannelState
import streams.EventFlow

@RunWith(RobolectricTestRunner::class)
class ActivityBindingTest {
    @Test
    fun anUpdateOfItsOwnChannelReloadsTheInbox() {
        // create(null) opens an in-memory database, so every run starts empty.
        val db = SQLiteDatabase.create(null)
        val store = EventQueryState(MessageDatabase_Impl(db))
        // Of the three rows, "gone" is marked deleted, so only "new" and "old" reach the inbox,
        // newest sent date first. unread 0 shows as read.
        db.execSQL("INSERT INTO richpush (message_id, unread, sent_date, deleted) VALUES ('old', 1, 1000, 0)")
        db.execSQL("INSERT INTO richpush (message_id, unread, sent_date, deleted) VALUES ('gone', 1, 3000, 1)")
        db.execSQL("INSERT INTO richpush (message_id, unread, sent_date, deleted) VALUES ('new', 0, 2000, 0)")
        val channel = ChannelState("channel-1")
        val inbox = ActivityBinding(store, EventFlow(), channel)
        runBlocking {
            // UNDISPATCHED starts each collector at once, so both are already collecting when the
            // emit below runs.
            val events = launch(start = CoroutineStart.UNDISPATCHED) { FlowCollectLambda(inbox).invoke(this) }
            val updates = launch(start = CoroutineStart.UNDISPATCHED) { SyncCollectLambda(inbox).invoke(this) }
            channel.updates.source.emit("channel-1")
            // Waits up to 5000 ms for the first list that is not empty.
            val messages = withTimeout(5000) { inbox.messages.first { it.isNotEmpty() } }
            assertEquals(listOf("new" to true, "old" to false), messages.map { it.id to it.isRead })
            // The store's rows still count all three, including the deleted one.
            assertEquals(3, MessageStore.rows.value.size)
            // Both collectors keep running until cancelled, so they are cancelled and joined
            // before runBlocking can return.
            events.cancelAndJoin()
            updates.cancelAndJoin()
        }
        db.close()
    }
}
