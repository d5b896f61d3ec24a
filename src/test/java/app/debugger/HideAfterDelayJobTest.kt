/*
 * Runs HideAfterDelayJob twice on the same state holders to compare its enabled and disabled
 * branches.
 */
package app.debugger

import h1.b_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class HideAfterDelayJobTest {
    @Test
    fun enabledOnlyShowsLoadingAndDisabledHidesWithTheMessageReadAfterTheDelay() = runBlocking {
        val enabled = b_2.v(true)
        val loading = b_2.v(false)
        val message = b_2.v("first")
        val dismissed = mutableListOf<Any?>()
        val job = HideAfterDelayJob(enabled, loading, { dismissed.add(it) }, message)
        // While enabled, run only turns loading on and calls no dismiss callback.
        job.run()
        assertEquals(true, loading.value)
        assertEquals(emptyList<Any?>(), dismissed)

        enabled.value = false
        // The message changes before the second run, and the callback receives the newer value, so
        // it is read when the job runs, not when it is built.
        message.value = "latest"
        job.run()
        assertEquals(false, loading.value)
        assertEquals(listOf<Any?>("latest"), dismissed)
    }
}
