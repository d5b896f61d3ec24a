/*
 * Checks how TransformingFlow passes upstream values to a downstream collector. It also checks how
 * a suspension or failure in that collector returns to the original caller through the frame the
 * downstream was handed. upstreamOf returns as soon as an emit suspends, and Caller records how it
 * is resumed. Together they let a test suspend the downstream and resume it by hand.
 */
package app.banner

import app.ui.listeners.FlowEmitter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class TransformingFlowTest {
    /** The caller of collect: keeps what it is resumed with. */
    private class Caller : pi.c<Any?> {
        var outcome: Result<Any?>? = null
        override val context: CoroutineContext get() = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) { outcome = result }
    }

    /**
     * Returns the suspended marker from the first emit that suspends, so later values wait for
     * resumption; with no values it returns Unit.
     */
    private fun upstreamOf(vararg values: Any?) = Xj.d_2 { collector, continuation ->
        var last: Any? = Unit
        for (v in values) {
            last = collector.emit(v, continuation)
            if (last === qi.a_2.COROUTINE_SUSPENDED) return@d_2 last
        }
        last
    }

    @Test
    fun handsEachValueOnInOrderForEveryKind() {
        // Kinds 0 and 1 must both deliver a, null and 3 in order, with the null passed through.
        for (kind in listOf(0, 1)) {
            val taken = mutableListOf<Any?>()
            val downstream = Xj.i_2 { value, _ -> taken += value; Unit }
            val result = TransformingFlow(upstreamOf("a", null, 3), kind).collect(downstream, Caller())
            assertSame(Unit, result)
            assertEquals(listOf("a", null, 3), taken)
        }
    }

    @Test
    fun suspendedEmitResumesTheCallerThroughItsFrame() {
        var frame: pi.c<*>? = null
        // Keeps the frame it is given and suspends, so collect itself must return the suspended
        // marker.
        val downstream = Xj.i_2 { _, continuation -> frame = continuation; qi.a_2.COROUTINE_SUSPENDED }
        val caller = Caller()
        val result = TransformingFlow(upstreamOf("x"), 0).collect(downstream, caller)
        assertSame(qi.a_2.COROUTINE_SUSPENDED, result)
        // Kind 0 gives the downstream an EmitRetryContinuation; resuming it with Unit completes
        // the collect and resumes the Caller with success.
        assertTrue(frame is EmitRetryContinuation)

        (frame as EmitRetryContinuation).resumeWith(Result.success(Unit))
        assertEquals(Result.success<Any?>(Unit), caller.outcome)
    }

    @Test
    fun failedDownstreamReachesTheCaller() {
        var frame: pi.c<*>? = null
        val downstream = Xj.i_2 { _, continuation -> frame = continuation; qi.a_2.COROUTINE_SUSPENDED }
        val caller = Caller()
        TransformingFlow(upstreamOf("x"), 2).collect(downstream, caller)
        // Kind 2 gives an EmitContinuation instead, and a failure it is resumed with reaches the
        // Caller as the same exception object.
        assertTrue(frame is EmitContinuation)

        val failure = IllegalStateException("downstream closed")
        (frame as EmitContinuation).resumeWith(Result.failure<Any?>(failure))
        assertSame(failure, caller.outcome!!.exceptionOrNull())
    }

    @Test
    fun channelModeCollectsAKotlinxFlowThatSuspends() {
        val taken = mutableListOf<Int>()
        runBlocking {
            // FlowEmitter with 0 adapts a kotlinx collector that suspends on every value, and all
            // three values still arrive in order.
            flowOf(1, 2, 3).collect(FlowEmitter(FlowCollector<Int> { yield(); taken += it }, 0))
        }
        assertEquals(listOf(1, 2, 3), taken)
    }
}
