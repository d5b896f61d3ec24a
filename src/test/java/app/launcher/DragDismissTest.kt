/*
 * Drives drag dismissing on a Robolectric activity. dragDismiss saves the setting and builds or
 * removes the dismiss area. launcherActivityJob builds the screen's launcher, or takes it away
 * once the launcher is dismissed. Touches on the launcher's button move its window. Launchers sit
 * in LauncherManager's map, keyed by the activity's hashCode. The main looper is drained after the
 * jobs so work they posted runs before the asserts. All this state lives for the whole process, so
 * tearDown puts every piece back.
 */
package app.launcher

import android.app.Activity
import android.os.Looper
import android.view.View
import app.chat2.PreferenceAccessor
import app.keys.ChatComponentKey
import com.zoho.livechat.android.provider.MobilistenInitProvider
import conversation.ConversationState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DragDismissTest {
    @After
    fun tearDown() {
        // Left set, the dismissed flag would make the next test's launcherActivityJob build no
        // launcher, and the saved setting would carry the dismiss area over.
        ConversationState.instance.isLauncherDismissed = false
        PreferenceAccessor.putBoolean(ChatComponentKey.EnableDragDismissing, false).save(false)
        // The keys are copied to a list first so the removals do not happen while the map's own
        // key view is being walked.
        LauncherManager.launchers.keys.toList().forEach { key -> LauncherManager.launchers.remove(key) }
        LauncherManager.currentLauncher = null
        LauncherManager.launcherActivity = null
        LauncherManager.windowManager = null
    }

    /**
     * Enabling drag dismissing keeps the setting and gives the launcher its dismiss area; a launcher
     * dropped there stays away until dismissing is enabled again; disabling takes the launcher and
     * its area off the screen.
     */
    @Test
    fun enablingGivesTheDismissAreaAndDisablingTakesTheLauncherAway() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { activity.launcherActivityJob() }
        // Drains the main looper so any work the job posted has run before the launcher is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val launcher = LauncherManager.launchers[activity.hashCode()]!!
        assertNull(launcher.bottomView)

        runBlocking { dragDismiss(true) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PreferenceAccessor.readBooleanOrDefault(ChatComponentKey.EnableDragDismissing, false))
        // The drop target lives inside the dismiss area. Both it and the launcher's window must be
        // attached, even though the area is hidden.
        val target = launcher.bottomView!!.findViewById<View>(R.id.siq_launcherview)
        assertTrue(target.isAttachedToWindow && launcher.container!!.isAttachedToWindow)
        assertTrue(launcher.bottomView!!.visibility == View.GONE && launcher.alphaView!!.visibility == View.GONE)

        ConversationState.instance.isLauncherDismissed = true
        // While the launcher is dismissed, the job removes this screen's launcher and builds none,
        // which also detaches the drop target.
        runBlocking { activity.launcherActivityJob() }
        assertNull(LauncherManager.launchers[activity.hashCode()])
        assertFalse(target.isAttachedToWindow)
        runBlocking { dragDismiss(true) }
        assertFalse(ConversationState.instance.isLauncherDismissed)
        runBlocking { activity.launcherActivityJob() }
        shadowOf(Looper.getMainLooper()).idle()
        val rebuilt = LauncherManager.launchers[activity.hashCode()]!!
        // These views are captured now because disabling removes the launcher from the map, and
        // they could no longer be reached through it.
        val area = rebuilt.bottomView!!.parent as View
        val window = rebuilt.container!!
        assertNotNull(rebuilt.bottomView!!.findViewById<View>(R.id.siq_launcherview))

        runBlocking { dragDismiss(false) }
        shadowOf(Looper.getMainLooper()).idle()
        // The setting is read back with a default of true, so a value that was never saved would
        // fail this check.
        assertFalse(PreferenceAccessor.readBooleanOrDefault(ChatComponentKey.EnableDragDismissing, true))
        assertNull(LauncherManager.launchers[activity.hashCode()])
        assertFalse(area.isAttachedToWindow || window.isAttachedToWindow)
    }

    /**
     * A touch held on the launcher's button (its window on the screen) and moved drags the launcher
     * by the finger's travel and shows the dismiss area; the release hides the area, and the next
     * drag shows it again. Released on the drop target, the launcher is dismissed.
     */
    @Test
    fun eachHeldDragMovesTheLauncherAndShowsTheDismissArea() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { activity.launcherActivityJob() }
        runBlocking { dragDismiss(true) }
        shadowOf(Looper.getMainLooper()).idle()
        val launcher = LauncherManager.launchers[activity.hashCode()]!!
        val button = launcher.container!!.findViewById<View>(R.id.lanlanix_chat_bubble)
        // Sends one touch to the button at the given point, then moves the main looper's clock on
        // by wait ms so timed work posted from the touch can run.
        fun touch(action: Int, y: Float, wait: Long, x: Float = 100f) {
            val now = android.os.SystemClock.uptimeMillis()
            button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(wait))
        }
        fun hold() {
            touch(android.view.MotionEvent.ACTION_DOWN, 100f, 0)
            // The drag starts once the touch has been held for the drag delay (a real-time wait).
            val deadline = System.currentTimeMillis() + 10_000
            // launcherDismissed reads true until the held touch starts a drag. The loop sleeps in
            // real time and drains the looper until the flag flips. It gives up after ten seconds,
            // so a drag that never starts fails the asserts instead of hanging the test.
            while (LauncherManager.launcherDismissed && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        repeat(2) {
            val startY = launcher.layoutParams.y
            hold()
            touch(android.view.MotionEvent.ACTION_MOVE, 60f, 250)
            // The finger goes from y 100 up to 60, a travel of 40 px. The window's y counts up
            // from the bottom edge, so it grows by exactly 40.
            assertEquals(startY + 40, launcher.layoutParams.y)
            assertTrue(launcher.bottomView!!.visibility == View.VISIBLE && launcher.bottomView!!.translationY == 0f)
            touch(android.view.MotionEvent.ACTION_UP, 60f, 400)
            assertEquals(View.GONE, launcher.bottomView!!.visibility)
        }
        // Held and dragged onto the drop target (10 px over the bottom, left of the middle) and
        // released there, the launcher is dismissed: the screen's next launcher job builds none.
        val (x, y) = launcher.layoutParams.x to launcher.layoutParams.y
        // The touch starts at x 100, so ending at toX moves the finger right by x less (half the
        // screen width less the button's measured width). The window's x counts from the end edge,
        // so it ends at exactly that half width less the button width.
        val toX = 100f + x - (LauncherManager.screenWidth / 2 - launcher.fabState!!.fab.measuredWidth)
        hold()
        // The finger also moves down by y − 10 from its start at 100, so the window's y falls from
        // y to 10.
        touch(android.view.MotionEvent.ACTION_MOVE, 100f + y - 10, 400, toX)
        touch(android.view.MotionEvent.ACTION_UP, 100f + y - 10, 400, toX)
        assertTrue(ConversationState.instance.isLauncherDismissed)
        runBlocking { activity.launcherActivityJob() }
        assertNull(LauncherManager.launchers[activity.hashCode()])
    }
}
