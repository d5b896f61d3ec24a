/*
 * Robolectric tests of TimeBarListener, whose int argument selects its target: 0 for a player view
 * and 1 for a time bar. A last test drives a real touch across a video controller's time bar. The
 * main looper is advanced by hand to measure how long the controls stay shown after a scrub.
 */
package player.controls

import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import Dk.BunnyPlayerImpl
import app.player.BunnyVideoController
import java.time.Duration
import net.zenbenia.bunnystreamplayer.R as BunnyR
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyPlayerView
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyTimeBar
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyTimeBarPreview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimeBarListenerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun scrubbingThePlayerSeeksAndKeepsTheControlsUntilTwoSecondsAfter() {
        val view = BunnyPlayerView(context)
        // A 600000 ms stream, that is ten minutes, prepared from position 0 and playing.
        val player = BunnyPlayerImpl().apply { prepare("https://cdn/v.m3u8", 0, 600_000); play() }
        view.bunnyPlayer = player
        val bar = BunnyTimeBar(context)
        val listener = TimeBarListener(view, 0)

        listener.onScrubStart(bar, 1_000)
        assertTrue(view.isControllerVisible)
        // While a scrub is in progress the controls stay up, even after a minute on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(view.isControllerVisible)

        // Stopping at 90000 seeks the player and moves the bar there, then starts the hide delay,
        // so the controls are still up at 1.9 s and gone by 2.1 s.
        listener.onScrubStop(bar, 90_000, true)
        assertEquals(90_000L, player.currentPosition)
        assertEquals(90_000L, bar.shownPosition)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertTrue(view.isControllerVisible)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(view.isControllerVisible)
    }

    @Test
    fun theBarsPreviewFollowsTheFingerWithinTheBarAndHidesOnRelease() {
        val bar = BunnyTimeBar(context).apply { duration = 600_000 }
        val preview = BunnyTimeBarPreview(context).apply { visibility = View.GONE }
        bar.y0 = preview
        val listener = TimeBarListener(bar, 1)
        val time = preview.findViewById<TextView>(BunnyR.id.timeBarPreviewTimeText)

        // Positions are clamped to the bar's 600000 ms duration and shown as minutes and seconds:
        // -5 shows as 0:00 and 900000 as 10:00.
        listener.onScrubStart(bar, -5)
        assertEquals(View.VISIBLE, preview.visibility)
        assertEquals("0:00", time.text.toString())
        listener.onScrubMove(bar, 900_000)
        assertEquals("10:00", time.text.toString())
        listener.onScrubStop(bar, 900_000, true)
        assertEquals(View.GONE, preview.visibility)
    }

    @Test
    fun aTouchAlongTheVideoViewsTimeBarSeeksItsPlayerToWhereTheFingerLifts() {
        val controller = BunnyVideoController(context)
        controller.camera.prepare("https://cdn/v.m3u8", 0, 600_000)
        controller.syncPlayer()
        // Measuring and laying out at 1000 by 1000 px gives the time bar a real width, so a
        // touch's x maps to a time.
        val exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        controller.measure(exactly, exactly)
        controller.layout(0, 0, 1000, 1000)
        val preview = BunnyVideoController.getPlayerView(controller).timeBar.y0!!
        // Every touch shares y 990, so only x changes between them.
        fun touch(action: Int, x: Float) = controller.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 990f, 0))

        touch(MotionEvent.ACTION_DOWN, 100f)
        // Dragging past the right edge shows 10:00, the clamped end of the ten-minute video.
        touch(MotionEvent.ACTION_MOVE, 1200f)
        assertEquals(View.VISIBLE, preview.visibility)
        assertEquals("10:00", preview.findViewById<TextView>(BunnyR.id.timeBarPreviewTimeText).text.toString())
        // The seek uses the point where the finger lifts, not how far it went: 250 of 1000 px
        // times 600000 ms gives 150000 ms.
        touch(MotionEvent.ACTION_UP, 250f)
        assertEquals(150_000L, controller.player.currentPosition)
        assertEquals(View.GONE, preview.visibility)
    }
}
