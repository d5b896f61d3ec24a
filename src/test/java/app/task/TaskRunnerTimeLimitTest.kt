/*
 * A TaskRunner of kind 17, built with a TimeLimiter over the launcher, posts a stop for the work
 * started under a StartStopToken to the launcher's TaskExecutor. The work stops only when the
 * executor runs that posted stop, and a repeat time-out after the work is gone stops nothing more.
 */
package app.task

import app.camera.stream.SharedStateHolder
import executors.TaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import work.Processor
import work.StartStopToken
import work.TimeLimiter

/** TaskRunner kind 17: a run past its time limit is stopped by the launcher, on its task thread. */
@RunWith(RobolectricTestRunner::class)
class TaskRunnerTimeLimitTest {

    @Test
    fun timedOutRunIsStoppedOnce() {
        val processor = Processor()
        val posted = ArrayList<Runnable>()
        // The executor only collects runnables, so the test decides when each posted stop runs.
        val launcher = SharedStateHolder(processor, TaskExecutor { posted.add(it) })
        val token = StartStopToken("spec-1")
        var stops = 0
        processor.startWork(token) { stops++ }
        TaskRunner(17, TimeLimiter(launcher), token).run()
        // The stop goes to the task executor; nothing stops until it runs there.
        assertEquals(0, stops)
        posted.forEach { it.run() }
        assertEquals(1, stops)
        // A second time-out finds the run already gone.
        TaskRunner(17, TimeLimiter(launcher), token).run()
        posted.last().run()
        assertEquals(1, stops)
    }
}
