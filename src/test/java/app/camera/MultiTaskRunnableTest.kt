/*
 * Checks both forms of MultiTaskRunnable. Given an IntConsumer, it hands on its first int, 7.
 * Given a Runnable and 10, it runs the Runnable with the calling thread's priority set to 10.
 */
package app.camera

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.function.IntConsumer

/** MultiTaskRunnable as a library entry point: the task kinds that hand their int on. */
@RunWith(RobolectricTestRunner::class)
class MultiTaskRunnableTest {

    @Test
    fun handsItsArgumentToTheConsumerAndRunsAtThePriority() {
        val seen = ArrayList<Int>()
        MultiTaskRunnable(IntConsumer { seen.add(it) }, 7, 8).run()
        assertEquals(listOf(7), seen)
        // priority starts at Int.MIN_VALUE, so the check fails if the Runnable never ran.
        var priority = Int.MIN_VALUE
        MultiTaskRunnable(Runnable { priority = android.os.Process.getThreadPriority(android.os.Process.myTid()) }, 10).run()
        assertEquals(10, priority)
    }
}
