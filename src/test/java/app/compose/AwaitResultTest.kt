/*
 * Runs awaitResult under a fake frame clock that counts frames and, on the third, sends a
 * TextLayoutResult with delta 42 into an unlimited channel, so the send never suspends; the test
 * checks the delta returned and that no frame follows the one that delivered it.
 */
package app.compose

import app.frames.FrameClock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class AwaitResultTest {

    /** Frames keep ticking while a scroll delta is awaited, and stop once it has come. */
    @Test
    fun framesTickUntilTheDeltaComes() = runBlocking {
        val channel = Channel<TextLayoutResult>(Channel.UNLIMITED)
        var frames = 0
        val clock = object : FrameClock {
            override suspend fun <R> withFrame(onFrame: (frameTimeNanos: Long) -> R): R {
                // Yielding makes each frame suspend as a real one would, giving other coroutines a
                // turn.
                yield()
                frames++
                if (frames == 3) channel.trySend(TextLayoutResult(42L))
                return onFrame(frames * 16_000_000L)
            }
        }
        val result = withContext(clock) { awaitResult(channel) }
        assertEquals(42L, result!!.delta)
        // Gives any frame loop still running one more turn, so a fourth frame would show up in the
        // count.
        yield()
        assertEquals(3, frames)
    }
}
