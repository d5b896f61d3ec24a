/*
 * Runs TaskRunnable, which picks its work by a kind number, against real collaborators for kinds
 * 8, 24, 11 and 28. Each test builds the target, runs it synchronously on the test thread and
 * checks the side effects. The kind-8 test uses TaskQueueExecutor directly and holds back the
 * drain runnable it hands to the underlying executor, so the test decides when the queue runs.
 */
package app.listener

import android.database.sqlite.SQLiteDatabase
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.compose.MultiSourceAdapter
import executor.TaskQueueExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rpc.StatusCode
import sqlite.SqliteStatement
import transport.AdaptiveLimit
import transport.AddressChangeTask
import transport.ChannelEndpoint
import transport.ClientTransport
import java.net.InetSocketAddress
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TaskRunnableTest {

    /** Kind 8: the queue runs in order on its executor; a failing task does not stop the next. */
    @Test
    fun sequentialExecutorDrainsInOrderPastAFailingTask() {
        // The underlying executor only stores what it is given, so nothing runs until the test
        // calls run.
        val queued = ArrayList<Runnable>()
        val executor = TaskQueueExecutor(Executor { queued.add(it) })
        val ran = ArrayList<Int>()
        executor.execute { ran.add(1) }
        executor.execute { throw IllegalStateException("boom") }
        // Three tasks are submitted, and the middle one throws.
        executor.execute { ran.add(3) }
        // Only one drain runnable reached the underlying executor; that single pass runs all three
        // tasks in submit order and carries on past the exception.
        queued.first().run()
        assertEquals(listOf(1, 3), ran)
        // After one drain the executor reports a state of 1 and a run count of 1.
        assertEquals(1, executor.state)
        assertEquals(1L, executor.runCount)
    }

    /** Kind 24: the limit doubles, and one that would overflow keeps its value. */
    @Test
    fun adaptiveLimitDoublesButNeverOverflows() {
        // Starting at 4096, one kind-24 run doubles the limit to 8192.
        val limit = AdaptiveLimit("buffer", 4096L)
        TaskRunnable(MultiSourceAdapter(limit, 4096L, 0), 24).run()
        assertEquals(8192L, limit.value.get())
        // Doubling Long.MAX_VALUE would overflow, so the limit is expected to stay where it is.
        val big = AdaptiveLimit("buffer", Long.MAX_VALUE)
        TaskRunnable(MultiSourceAdapter(big, Long.MAX_VALUE, 0), 24).run()
        assertEquals(Long.MAX_VALUE, big.value.get())
    }

    /** Kind 11: the endpoint drops its transport and the transport ends UNAVAILABLE. */
    @Test
    fun addressChangeClosesTheActiveTransport() {
        // An inline executor makes the shutdown finish before the asserts.
        val endpoint = ChannelEndpoint(Executor { it.run() })
        val transport = ClientTransport(InetSocketAddress("localhost", 1), "localhost", null, null, null, null, null, null)
        endpoint.activeTransport = transport
        // Kind 11 with an AddressChangeTask clears the endpoint's transport and shuts that
        // transport down with UNAVAILABLE.
        TaskRunnable(AddressChangeTask(endpoint), 11).run()
        assertEquals(null, endpoint.activeTransport)
        assertEquals(StatusCode.UNAVAILABLE, transport.shutdownStatus.code)
    }

    /** Kind 28: invalidated tables reach their observers, and the flags are reset. */
    @Test
    fun invalidationSyncNotifiesObserversOfChangedTables() {
        val sqlite = SQLiteDatabase.create(null)
        // The modification log the tracker reads holds three tables: table 0 is clean, and tables
        // 1 and 2 are flagged as invalidated.
        sqlite.execSQL("CREATE TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
        sqlite.execSQL("INSERT INTO room_table_modification_log VALUES (0, 0), (1, 1), (2, 1)")
        val db = object : RoomDatabase(sqlite) {}
        val tracker = InvalidationTracker(db)
        // This statement clears every set flag; the test's SqliteStatement in h passes each call
        // on to it.
        val reset = sqlite.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
        tracker.h = object : SqliteStatement {
            override fun bindNull(index: Int) = reset.bindNull(index)
            override fun bindLong(index: Int, value: Long) = reset.bindLong(index, value)
            override fun bindString(index: Int, value: String?) = reset.bindString(index, value)
            override fun executeUpdateDelete(): Int = reset.executeUpdateDelete()
        }
        val seen = ArrayList<Set<Int>>()
        // The observer watches tables 1 and 5. Table 2 changed but nobody observes it, and table 5
        // never changed.
        tracker.addObserver({ seen.add(it) }, setOf(1, 5))
        // f is set before each run; the final assert checks that the run leaves it false.
        tracker.f.set(true)
        TaskRunnable(tracker, 28).run()
        // The observer gets {1}, which is the changed tables {1, 2} intersected with the observed
        // tables {1, 5}.
        assertEquals(listOf(setOf(1)), seen)
        // The flags were reset and the pending flag cleared: a second run finds nothing to do.
        tracker.f.set(true)
        TaskRunnable(tracker, 28).run()
        assertEquals(1, seen.size)
        assertTrue(!tracker.f.get())
    }
}
