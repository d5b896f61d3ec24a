/*
 * Checks that every scheduler from ExecutorHolder runs coroutines on one shared pool of daemon
 * threads named with an app-pool- prefix. Also checks that ErrorSourceSwitchMap maps each
 * ErrorSource ordinal to 1 through 5 in entry order.
 */
package app.preferences2

import app.errors.ErrorSource
import app.errors.ErrorSourceSwitchMap
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ExecutorHolderTest {

    @Test
    fun schedulersRunCoroutinesOnTheSharedPool() = runBlocking {
        val caller = Thread.currentThread()
        // withContext returns the thread the block ran on, so it can be compared with the caller's
        // thread.
        val first = withContext(ExecutorHolder.newScheduler()) { Thread.currentThread() }
        assertNotEquals(caller, first)
        assertTrue(first.name.startsWith("app-pool-") && first.isDaemon)
        // Each new scheduler wraps the same executor object and does not create its own pool.
        assertSame(ExecutorHolder.executor, ExecutorHolder.newScheduler().executor)
    }

    @Test
    fun errorSourceSwitchMapFollowsTheEntries() {
        assertEquals(ErrorSource.values().toList(), ErrorSource.getEntries())
        // Indexing the switch map by ordinal gives 1, 2, 3, 4, 5 in the order of getEntries.
        assertEquals(listOf(1, 2, 3, 4, 5), ErrorSource.getEntries().map { ErrorSourceSwitchMap.`$SwitchMap$app$errors$ErrorSource`[(it as ErrorSource).ordinal] })
    }
}
