/*
 * Covers the launcher's window over real activities. launcherActivityJob builds a LauncherViews
 * for each screen, keyed by the activity's hashCode, and makes it the current launcher.
 * resumeActivity, and the lifecycle tracker, build it again when a screen resumes.
 * launcherViewRemovalJob takes windows off the screen. Each test sets up the init provider first
 * and drains the main looper after jobs. launcherHidden, the current activity and the SystemConfig
 * overrides are shared by the whole process, so tearDown puts them back.
 */
package app.launcher

import android.app.Activity
import android.os.Looper
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LauncherWindowTest {
    @After
    fun tearDown() {
        LauncherManager.launcherHidden = false
        LauncherManager.launchers.keys.toList().forEach { key -> LauncherManager.launchers.remove(key) }
        LauncherManager.currentLauncher = null
        LauncherManager.windowManager = null
        manager.ApplicationManager.currentActivity = null
        // Left in place, the disabled conversations and articles flags would change what a tap
        // opens in a later test.
        app.config.SystemConfig.overrides.clear()
    }

    /**
     * A screen of the app gets the launcher's window at the place it was last dropped (counted from
     * the end and bottom edges); resuming the screen builds it anew; the widget's own screens and a
     * hidden launcher get none, and the screen's launcher is taken away.
     */
    @Test
    fun aScreenGetsTheLauncherAtItsSavedPlaceUnlessHiddenOrTheWidgetsOwn() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Saves a drop place of 300 from the bottom edge before the job runs, so the new
        // launcher's y is expected to start there.
        app.display.FontManager.updateLauncherPosition(300, false, MobilistenToggleFAB.c.Bottom)
        runBlocking { activity.launcherActivityJob() }
        shadowOf(Looper.getMainLooper()).idle()
        val launcher = LauncherManager.launchers[activity.hashCode()]!!
        assertSame(launcher, LauncherManager.currentLauncher)
        val window = launcher.container!!
        assertTrue(window.isAttachedToWindow)
        assertEquals(300, launcher.layoutParams.y)
        val size = LauncherManager.getLauncherSizePx().toInt()
        // With x counted from the end edge, the expected x is the screen width less the launcher's
        // size and the margin. The size is truncated to an Int because a window's x is an Int.
        assertEquals(LauncherManager.screenWidth - size - LauncherManager.marginPx, launcher.layoutParams.x)

        manager.ApplicationManager.currentActivity = activity
        // Dispatchers.Unconfined starts the coroutine at once on this thread, so the resume work
        // has begun before the looper is drained.
        runBlocking { CoroutineScope(Dispatchers.Unconfined).resumeActivity("resumed") }
        shadowOf(Looper.getMainLooper()).idle()
        val rebuilt = LauncherManager.launchers[activity.hashCode()]!!
        // The resumed screen gets a new launcher, and the old one's window is detached.
        assertFalse(window.isAttachedToWindow)
        val rebuiltWindow = rebuilt.container!!
        assertTrue(rebuilt !== launcher && rebuiltWindow.isAttachedToWindow)

        val articles = Robolectric.buildActivity(ArticlesActivity::class.java).setup().get()
        runBlocking { articles.launcherActivityJob() }
        assertNull(LauncherManager.launchers[articles.hashCode()])

        LauncherManager.launcherHidden = true
        // With launcherHidden set, the job removes the screen's existing launcher rather than
        // building one.
        runBlocking { activity.launcherActivityJob() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(LauncherManager.launchers[activity.hashCode()])
        assertFalse(rebuiltWindow.isAttachedToWindow)
    }

    /**
     * A screen of the app gets the launcher when it resumes (the init provider's screen tracker builds
     * it); a tap on its round button opens the widget's home screen over the app's screen; with
     * neither conversations nor articles shown it opens the toggle button instead.
     */
    @Test
    fun aTapOnTheLauncherOpensTheWidget() {
        // The provider registers its screen tracker once a process; this test's application gets it.
        app.lifecycle2.ActivityLifecycleTracker.trackingEnabled = true
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // No launcherActivityJob is called here. The tracker built the launcher when the activity
        // resumed during setup().
        val launcher = LauncherManager.launchers[activity.hashCode()]!!
        val button = launcher.container!!.findViewById<android.view.View>(R.id.lanlanix_chat_bubble)
        // A down and an up at the same instant and point make a tap, not a held drag, since no
        // time passes for the drag delay.
        val tap = {
            val now = android.os.SystemClock.uptimeMillis()
            for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, 10f, 10f, 0))
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap()
        // nextStartedActivity takes the recorded start off the queue, so the later null check sees
        // only what the second tap starts.
        assertEquals(SalesIQActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        app.config.SystemConfig.overrides["conversations_enabled"] = "false"
        app.config.SystemConfig.overrides["articles_enabled"] = "false"
        tap()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(launcher.fabState!!.fab.isExpanded)
    }

    /** The launcher's window is taken off; taking off a window that is gone writes a debug note (code 0) to the log. */
    @Test
    fun takesTheLauncherWindowOffAndNotesAFailure() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { activity.launcherActivityJob() }
        shadowOf(Looper.getMainLooper()).idle()
        val launcher = LauncherManager.launchers[activity.hashCode()]!!
        val window = launcher.container!!
        // The removal job runs on a list, which here holds the single value rd.b_2 builds from the
        // window and the fab.
        val views = listOf<Any?>(rd.b_2(window, launcher.fabState!!.fab))
        assertTrue(window.isAttachedToWindow)

        runBlocking { views.launcherViewRemovalJob() }
        assertFalse(window.isAttachedToWindow)
        assertFalse(ShadowLog.getLogs().any { it.msg.startsWith("debug_info") })

        // Removing the window again after it has been detached is the failing case. Draining the
        // looper lets the note be written before the log is read.
        runBlocking { views.launcherViewRemovalJob() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogs().any { it.msg == "debug_info: DebugInfo(code=0)" })
    }
}
