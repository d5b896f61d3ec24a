/*
 * Runs a fling at 8000 against content that can scroll only from 0 to 300, under a fake frame
 * clock that advances 16 ms a frame and a density of 2, and checks that the content ends at its
 * edge and that fling returns a velocity above 0 and below the 8000 it started with.
 */
package app.compose

import androidx.compose.ui.unit.Density
import app.frames.FrameClock
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlingControllerTest {

    /** A fling scrolls the content frame by frame and stops at its edge, handing back the velocity left. */
    @Test
    fun flingStopsAtTheEdgeWithVelocityLeft() = runBlocking {
        var position = 0f
        val content = object : ScrollDispatchScope {
            override fun consume(f: Float): Float {
                // The position is clamped to 0 through 300, and only the part actually moved is
                // returned, which is how a scroll is seen to hit the edge.
                val next = (position + f).coerceIn(0f, 300f)
                val used = next - position
                position = next
                return used
            }
        }
        var frameTime = 0L
        val clock = object : FrameClock {
            override suspend fun <R> withFrame(onFrame: (frameTimeNanos: Long) -> R): R {
                yield()
                frameTime += 16_000_000L
                return onFrame(frameTime)
            }
        }
        val density = object : Density { override fun getDensity() = 2f }
        val controller = FlingController(null, density, content)
        // Running fling under this clock makes each of its frames take the fake frame times.
        val left = withContext(clock) { controller.fling(8000f) }
        assertEquals(300f, position)
        assertTrue(left > 0f && left < 8000f)
    }
}
