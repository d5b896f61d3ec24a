/*
 * Checks that the delayed dismiss waits six seconds once and then calls its callback once. A
 * dispatcher that does not wait runs the coroutine straight away and records every delay it is
 * asked for.
 */
package com.seldevel.debugger.ui

import j7.g_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.CoroutineContext

class DelayedDismissCoroutineTest {
    /** Runs at once and resumes delays at once, noting how long each asked for. */
    @OptIn(InternalCoroutinesApi::class)
    private class NoWait : CoroutineDispatcher(), Delay {
        val delays = mutableListOf<Long>()

        /**
         * The block runs on the calling thread right away, so runBlocking finishes without
         * queueing work.
         */
        override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()

        /**
         * Implementing Delay makes delay() ask this dispatcher, which records the length and
         * resumes at once instead of waiting.
         */
        override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
            delays += timeMillis
            continuation.resumeWith(Result.success(Unit))
        }
    }

    @Test
    fun dismissesTheFailureToastAfterSixSeconds() {
        val dispatcher = NoWait()
        var dismissed = 0
        runBlocking(dispatcher) { DelayedDismissCoroutine(g_2(1) { dismissed++ }) }
        // Exactly one delay was asked for, 6000 ms, and the callback ran once after it.
        assertEquals(listOf(6_000L), dispatcher.delays)
        assertEquals(1, dismissed)
    }
}
