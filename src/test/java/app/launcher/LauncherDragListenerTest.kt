/*
 * Exercises LauncherDragListener on a launcher built by hand. setUp wraps a bare toggle fab, a
 * plain view and a frame layout in LauncherViews and puts the window at x 100, y 300. It then
 * makes this launcher LauncherManager's current one, whose layout params the asserts read back
 * after each touch. Events are passed with a null view, and tearDown clears the current launcher
 * so later tests start without it.
 */
package app.launcher

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.provider.MobilistenInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import views.BubbleViewHolder

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LauncherDragListenerTest {
    private lateinit var launcher: LauncherViews
    /**
     * The fab is kept in a field so that, after the drop, the side and the top-or-bottom choice
     * can be read from its fabsVisibility.
     */
    private lateinit var fab: MobilistenToggleFAB

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        fab = MobilistenToggleFAB(app)
        launcher = LauncherViews().apply {
            layout = View(app)
            container = FrameLayout(app)
            fabState = BubbleViewHolder(fab, null)
            layoutParams = WindowManager.LayoutParams().apply { x = 100; y = 300 }
        }
        LauncherManager.currentLauncher = launcher
    }

    @After
    fun tearDown() {
        LauncherManager.currentLauncher = null
    }

    private fun event(action: Int, rawX: Float, rawY: Float): MotionEvent {
        val now = SystemClock.uptimeMillis()
        return MotionEvent.obtain(now, now, action, rawX, rawY, 0)
    }

    /**
     * A held touch that moves drags the launcher by the finger's travel (its window counts from
     * the screen's end and bottom edges); the drop picks its side and whether it sits at the top
     * or the bottom.
     */
    @Test
    fun dragMovesTheLauncherAndTheDropPlacesItOnTheFingersSide() {
        val listener = LauncherDragListener()
        val width = LauncherManager.screenWidth
        listener.onTouch(null, event(MotionEvent.ACTION_DOWN, 10f, 20f))
        // The drag starts only once the touch has been held for the drag delay.
        Thread.sleep(LauncherManager.dragStartDelay)
        val deadline = System.currentTimeMillis() + 10_000
        // launcherDismissed reads true until the held touch has started the drag. The wait is
        // capped at ten seconds, and the assert below fails the test if the drag never began.
        while (LauncherManager.launcherDismissed && System.currentTimeMillis() < deadline) {
            // The drag's start runs on the main thread.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(LauncherManager.launcherDismissed)
        listener.onTouch(null, event(MotionEvent.ACTION_MOVE, 50f, 80f))
        // The finger moved 40 right and 60 down. Both window coordinates count from the end and
        // bottom edges, so x goes from 100 to 60 and y from 300 to 240.
        assertEquals(60, launcher.layoutParams.x)
        assertEquals(240, launcher.layoutParams.y)

        // Dropped right of the centre, 20 px above the bottom edge: the End side, at the bottom.
        listener.onTouch(null, event(MotionEvent.ACTION_UP, width - 1f, 300f))
        assertEquals(MobilistenToggleFAB.b_2.End, fab.fabsVisibility!!.side)
        assertEquals(MobilistenToggleFAB.c.Bottom, fab.fabsVisibility!!.m)
        // After the drop, LauncherManager is marked initialized.
        assertEquals(true, LauncherManager.initialized)
    }
}
