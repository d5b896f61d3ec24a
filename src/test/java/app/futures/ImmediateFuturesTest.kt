/*
 * Checks ImmediateScheduledFuture, which is already complete when built: kind 0 holds the given
 * value, and kind 1 holds the given exception as its failure.
 */
package app.futures

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class ImmediateFuturesTest {

    @Test
    fun scheduledFutureIsDueAtOnceAndRunsListenersAtOnce() {
        val future = ImmediateScheduledFuture("done", 0)
        assertEquals(0L, future.getDelay(TimeUnit.SECONDS))
        // compareTo returns -1 against another zero-delay future, even though both delays are 0.
        assertEquals(-1, future.compareTo(ImmediateScheduledFuture("other", 0)))
        val ran = mutableListOf<String>()
        // The listener runs during addListener itself, because the future is already done.
        future.addListener({ ran.add("listener") }) { it.run() }
        assertEquals(listOf("listener"), ran)
        assertEquals("done", future.get(1, TimeUnit.SECONDS))
        // cancel returns false and the future stays uncancelled, because it has already completed.
        assertTrue(future.isDone && !future.cancel(true) && !future.isCancelled)
    }

    @Test
    fun failedFutureThrowsItsCauseWrapped() {
        val cause = IllegalStateException("not ready")
        try {
            ImmediateScheduledFuture(cause, 1).get()
            fail()
        } catch (e: ExecutionException) {
            assertSame(cause, e.cause)
        }
    }
}
