/*
 * Exercises the activity lifecycle monitor, the frame-rate handler and the frame monitor. The
 * lifecycle tests register a recording callback with the singleton ZMActivityLifecycleMonitor,
 * which is started on the application and is cleared after each test. The FPS tests feed
 * FrameRecords built by frame into a ZMFpsHandler and collect whatever it passes to the config's
 * reporters. The monitor test follows a Robolectric frame-metrics report from the focused
 * activity's window to a registered handler that runs off the test thread.
 */
package us.zoom.apm

import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.FrameMetricsBuilder
import us.zoom.apm.fps.FpsConfig
import us.zoom.apm.fps.FrameRecord
import us.zoom.apm.fps.ZMFpsHandler
import us.zoom.apm.fps.ZMFpsMonitor
import us.zoom.proguard.ActivityLifecycleCallback

@RunWith(RobolectricTestRunner::class)
class ZMApmTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val events = ArrayList<String>()
    /**
     * Each event adds a line naming it and its firstCall flag, so the whole sequence can be
     * compared as one list.
     */
    private val callback = object : ActivityLifecycleCallback {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?, firstCall: Boolean) { events += "create $firstCall" }
        override fun onActivityStarted(activity: Activity, firstCall: Boolean) { events += "start $firstCall" }
        override fun onActivityResumed(activity: Activity, firstCall: Boolean) { events += "resume $firstCall" }
        override fun onActivityPaused(activity: Activity, firstCall: Boolean) { events += "pause $firstCall" }
        override fun onActivityStopped(activity: Activity, firstCall: Boolean) { events += "stop $firstCall" }
        override fun onAppForeground(activity: Activity) { events += "foreground" }
        override fun onAppBackground() { events += "background" }
    }

    @After
    fun tearDown() {
        // The monitor is process-wide. Removing the callback and stopping it keeps one test's
        // registration from hearing another test's activities.
        ZMActivityLifecycleMonitor.removeCallback(callback)
        ZMActivityLifecycleMonitor.stop(app)
    }

    @Test
    fun monitorTellsCallbacksOfEachActivityEvent() {
        ZMActivityLifecycleMonitor.start(app)
        ZMActivityLifecycleMonitor.addCallback(callback)
        // The callback is added twice, yet the expected list has each event once, so a repeated
        // registration is not called twice.
        ZMActivityLifecycleMonitor.addCallback(callback)
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // setup gives create, start and resume with firstCall true, and foreground falls between
        // start and resume. The second pause and resume report false. The first stop is followed
        // by background.
        controller.pause().resume().pause().stop()
        assertEquals(
            listOf("create true", "start true", "foreground", "resume true", "pause true", "resume false", "pause false", "stop true", "background"),
            events
        )
    }

    /**
     * The intended vsync is fixed at 1000 ns, so lateNanos is exactly how far the actual vsync
     * lags behind it.
     */
    private fun frame(page: String, lateNanos: Long, drawNanos: Long = 0) = FrameRecord.obtain().apply {
        pageName = page
        intendedVsyncTimestamp = 1_000
        vsyncTimestamp = 1_000 + lateNanos
        drawDuration = drawNanos
    }

    @Test
    fun fpsHandlerGradesFramesAndReportsFullRecords() {
        val config = FpsConfig.Builder().setEnabled(true).setCaptureInterval(500).setStageAnalysisEnabled(true).build()
        val records = ArrayList<ZMFpsHandler.PageRecord>()
        config.reporters.add { records += it }
        val handler = ZMFpsHandler(config)
        // Grading traced by the asserts: the frame on time is NORMAL, the one 40 ms late with a 50
        // ms draw counts as both HITCH and SLOW_DRAW, and the one 800 ms late is FROZEN. That
        // makes four state counts over three frames.
        handler.onFrame(frame("a", 0))
        handler.onFrame(frame("a", 40_000_000, drawNanos = 50_000_000))
        // Nothing is reported until the third frame arrives, and then exactly one page record is
        // reported.
        assertTrue(records.isEmpty())
        handler.onFrame(frame("a", 800_000_000))
        val record = records.single()
        assertEquals(3, record.getFrameCount())
        val states = record.getJankStates()
        assertEquals(1, states[ZMFpsHandler.JankState.NORMAL]!!.getCount())
        assertEquals(1, states[ZMFpsHandler.JankState.HITCH]!!.getCount())
        assertEquals(1, states[ZMFpsHandler.JankState.SLOW_DRAW]!!.getCount())
        assertEquals(1, states[ZMFpsHandler.JankState.FROZEN]!!.getCount())
        // With stage analysis on, the record holds one segment of two frames.
        assertEquals(2, record.getSegments().single().getFrameCount())
    }

    @Test
    fun fpsHandlerFlushesOnANewPage() {
        val config = FpsConfig.Builder().setEnabled(true).build()
        val pages = ArrayList<String>()
        config.reporters.add { pages += it.getPageName() }
        val handler = ZMFpsHandler(config)
        handler.onFrame(frame("a", 0))
        // A frame for another page flushes the record for "a". Page "b" is not reported because no
        // frame follows it.
        handler.onFrame(frame("b", 0))
        assertEquals(listOf("a"), pages)
    }

    @Test
    fun fpsMonitorGetsTheFramesOfTheFocusedActivity() {
        ZMActivityLifecycleMonitor.start(app)
        val monitor = ZMFpsMonitor()
        monitor.start(app)
        val pages = ArrayList<String>()
        monitor.registerHandler { synchronized(pages) { pages += it.pageName } }
        // windowFocusChanged(true) makes this the focused activity, and its window is where the
        // frame report is raised.
        val controller = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true)
        val activity = controller.get()
        shadowOf(activity.window).reportOnFrameMetricsAvailable(FrameMetricsBuilder().build())
        // The handler runs on another thread, so the test polls up to 100 times every 20 ms and
        // guards the list with a lock.
        for (i in 0 until 100) { if (synchronized(pages) { pages.isNotEmpty() }) break; Thread.sleep(20) }
        monitor.stop(app)
        controller.pause().stop().destroy()
        // The page name is the activity's class name, "@" and its hashCode.
        assertEquals(listOf("${activity.javaClass.name}@${activity.hashCode()}"), synchronized(pages) { pages.toList() })
        assertEquals("FpsMonitor", monitor.getName())
    }
}
