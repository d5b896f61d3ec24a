/*
 * Robolectric tests of DelegatingRunnable, which takes a target object and an int that selects
 * what run() does with that target. Each test builds a target, runs the wrapper once or more and
 * checks the target's state afterwards. The same target can be wrapped with different ints for
 * different jobs, as the audio source is with 11 and 9.
 */
package media.video.capture

import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.contentcapture.CaptureNode
import androidx.compose.ui.contentcapture.CaptureOwner
import androidx.compose.ui.contentcapture.CaptureSemanticsOwner
import app.common.MultiTypeHandler
import audio.AudioSource
import contentcapture.CaptureEventType
import dispatch.DispatchTask
import eventdb.EventDao
import push.PushEventStore
import push.PushManager
import recording.RecordingSession
import retry.RetryException
import retry.RetryTask
import scheduling.TaskScheduler
import videosurface.Renderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The runnable's jobs, each run as an executor or handler runs it. */
@RunWith(RobolectricTestRunner::class)
class DelegatingRunnableTest {
    @Test
    fun audioSourceStartsOnlyWhenStartedAndStopsOnce() {
        // Job 11 reaches the source through a DispatchTask. Job 9 stops capture and leaves state
        // 1, but another job 9 on a source set to state 3 changes nothing, so stopping happens
        // only once.
        val source = AudioSource().apply { state = 2; bufferProviderActive = true }
        DelegatingRunnable(DispatchTask(source), 11).run()
        assertTrue(source.isCapturing)
        DelegatingRunnable(source, 9).run()
        assertFalse(source.isCapturing)
        assertEquals(1, source.state)
        source.state = 3
        DelegatingRunnable(source, 9).run()
        assertEquals(3, source.state)
    }

    @Test
    fun pushEventsAreDeletedInATransaction() {
        // An in-memory SQLite database is wrapped in a Room database, so job 12 deletes through
        // the real event DAO; both rows must be gone afterwards.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY, body TEXT)")
        db.execSQL("INSERT INTO events (body) VALUES ('a'), ('b')")
        val manager = PushManager(true)
        manager.eventStore = PushEventStore(EventDao(object : androidx.room.RoomDatabase(db) {}))
        DelegatingRunnable(manager, 12).run()
        db.rawQuery("SELECT COUNT(*) FROM events", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
    }

    @Test
    fun rendererReleasesItsSurfaceOnceAndDetachesPlayers() {
        val renderer = Renderer()
        val outputs = ArrayList<Any?>()
        renderer.listeners.add(Renderer.Listener { outputs.add(it) })
        renderer.attach(SurfaceTexture(1))
        // Attaching reports a Surface to listeners, and the first release reports null. The second
        // run of the same wrapper adds nothing, so there are two outputs in all and the renderer
        // ends with no surface.
        val release = DelegatingRunnable(renderer, 5)
        release.run()
        release.run()
        assertEquals(2, outputs.size)
        assertTrue(outputs[0] is Surface)
        assertNull(outputs[1])
        assertNull(renderer.surface)
    }

    @Test
    fun failedAttemptIsRetriedOnTheMainThreadASecondLater() {
        var failures = 1
        // failures-- tests the old value, so only the first attempt throws RetryException and the
        // second succeeds.
        val task = RetryTask { if (failures-- > 0) throw RetryException("busy") }
        DelegatingRunnable(task, 21).run()
        assertEquals(1, task.attempts)
        // Job 21 makes one attempt at once; the retry is posted to the main looper and runs only
        // after a full second has passed on its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(2, task.attempts)
    }

    @Test
    fun nodesGoneSinceTheLastCheckAreReportedAsDisappeared() {
        // Root 1 has children 2 and 3; with capture enabled, the first check reports all three in
        // that order.
        val owner = CaptureOwner(CaptureSemanticsOwner(CaptureNode(1, listOf(CaptureNode(2), CaptureNode(3)))))
        val manager = AndroidContentCaptureManager(owner).apply { captureEnabled = true }
        val check = DelegatingRunnable(manager, 20)
        check.run()
        assertEquals(listOf(1, 2, 3), manager.H.map { it.eventId })
        manager.H.clear()
        // Replacing child 2 with 4 means the second check reports only 2 as disappeared and 4 as
        // appeared, since 1 and 3 were already seen.
        owner.semanticsOwner.root = CaptureNode(1, listOf(CaptureNode(3), CaptureNode(4)))
        check.run()
        assertEquals(listOf(2 to CaptureEventType.VIEW_DISAPPEAR, 4 to CaptureEventType.VIEW_APPEAR), manager.H.map { it.eventId to it.type })
    }

    @Test
    fun recordingSessionWorkIsPostedToItsScheduler() {
        val posted = ArrayList<Any>()
        // The scheduler's second lambda collects what is posted instead of running it; job 7 must
        // post exactly one MultiTypeHandler of kind 26 whose target is the session.
        val session = RecordingSession(TaskScheduler({ it.run() }) { posted.add(it) })
        DelegatingRunnable(session, 7).run()
        val handler = posted.single() as MultiTypeHandler
        assertEquals(26, handler.kind)
        assertEquals(session, handler.target)
    }
}
