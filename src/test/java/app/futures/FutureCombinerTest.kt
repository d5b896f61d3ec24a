/*
 * Tests FutureCombiner, which gathers a list of input futures into one future holding a list of
 * their results, and Futures.bindCompleter, which links a source future to a target. The
 * combiner's boolean says whether every input must succeed. The combiner and the binder both take
 * an executor; here a direct executor runs every callback inline, so each assertion sees the state
 * right after the call that triggered it.
 */
package app.futures

import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.m_2
import app.concurrent.TaskExecutor
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class FutureCombinerTest {
    /**
     * Runs each task at once on the calling thread, so no waiting or extra threads are needed.
     */
    private val direct = TaskExecutor(Executor { it.run() })

    /**
     * Each call makes a new, independent pair, so inputs never share state.
     */
    private fun pending(): Pair<j_2<Any?>, m_2> {
        val completer = j_2<Any?>()
        return completer to m_2(completer)
    }

    /** Results come back in input order whatever order the inputs finish in; then the inputs are let go. */
    @Test
    fun combinesResultsInInputOrderAndReleasesTheInputs() {
        val (c1, f1) = pending()
        val (c2, f2) = pending()
        val combined = FutureCombiner(arrayListOf(f1, f2), true, direct)
        c2.b("second")
        // With only the second input done, the combined future is still pending.
        assertTrue(!combined.isDone)
        c1.b("first")
        assertEquals(listOf("first", "second"), combined.get())
        // Both fields are nulled once the result is set, so the combiner keeps no reference to its
        // inputs or to partial results.
        assertNull(combined.futures)
        assertNull(combined.values)
    }

    /** With every input required, one failure fails the whole; otherwise the failed slot is null. */
    @Test
    fun aFailedInputFailsTheWholeOnlyWhenEveryInputMustSucceed() {
        val (c1, f1) = pending()
        val (c2, f2) = pending()
        val strict = FutureCombiner(arrayListOf(f1, f2), true, direct)
        c1.d(IllegalStateException("no camera"))
        try {
            strict.get()
            fail("expected the combined future to fail")
        } catch (e: ExecutionException) {
            // The input's own exception becomes the cause, so its message passes through
            // unchanged.
            assertEquals("no camera", e.cause!!.message)
        }

        val (c3, f3) = pending()
        val (c4, f4) = pending()
        val lenient = FutureCombiner(arrayListOf(f3, f4), false, direct)
        c3.d(IllegalStateException("no camera"))
        c4.b("ok")
        // The failed input's slot becomes null and keeps its position, so the list still lines up
        // with the inputs.
        assertEquals(listOf(null, "ok"), lenient.get())
    }

    /** bindCompleter hands the source's value on, and cancelling the completer cancels the source. */
    @Test
    fun boundCompleterGetsTheValueAndPassesCancellationBack() {
        val (source, sourceFuture) = pending()
        val (target, targetFuture) = pending()
        Futures.bindCompleter(true, sourceFuture, target, direct)
        source.b(42)
        assertEquals(42, targetFuture.get())

        val (_, pendingSource) = pending()
        val (target2, _) = pending()
        Futures.bindCompleter(true, pendingSource, target2, direct)
        target2.c()
        // Cancelling the target while the source is still pending also cancels the source.
        assertTrue(pendingSource.isCancelled)
    }
}
