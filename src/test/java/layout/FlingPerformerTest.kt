/*
 * Unit test that calls FlingPerformer's suspending perform directly. A frame clock is supplied
 * through the coroutine context, and a fling target moves a DragController's offset by whatever it
 * is given and reports all of it as consumed.
 */
package layout

import androidx.compose.foundation.gestures.DraggableAnchors
import app.compose.DragController
import app.compose.DragDelegate
import app.compose.FlingTarget
import app.frames.FrameClock
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class FlingPerformerTest {

    /** A fast fling of content dragged between anchors lands on the next anchor, with no velocity left. */
    @Test
    fun flingSnapsToTheAnchorTheDelegatePicks() = runBlocking {
        val controller = DragController(DraggableAnchors(mapOf<Any?, Float>("closed" to 0f, "open" to 100f)))
        controller.offset = 30f
        val content = object : FlingTarget {
            override fun consume(f: Float): Float {
                controller.offset += f
                return f
            }
        }
        // Each frame first yields and then reports a fixed 16 ms frame time, so the fling advances
        // in equal steps without a real frame source.
        val clock = object : FrameClock {
            override suspend fun <R> withFrame(onFrame: (frameTimeNanos: Long) -> R): R {
                yield()
                return onFrame(16_000_000L)
            }
        }
        // One delegate lambda halves a distance and the other always returns 500; from offset 30
        // between anchors 0 and 100, a velocity of 2000 must end exactly on the open anchor at
        // 100.
        val performer = FlingPerformer(DragDelegate(controller, { distance: Float -> distance / 2 }, { 500f }))
        val left = withContext(clock) {
            // perform gets the continuation directly, as compiled suspend code would pass it, so
            // its result may be the suspended marker or the velocity left over; the test expects
            // 0.
            suspendCoroutineUninterceptedOrReturn<Any?> { performer.perform(content, 2000f, it) }
        }
        assertEquals(100f, controller.offset, 0f)
        assertEquals(0f, left)
    }
}
