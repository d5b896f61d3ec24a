/*
 * TaggedRunnable wraps a Runnable and behaves according to its second argument. Mode 0 sets a
 * fixed traffic stats tag on the running thread. Mode 4 catches whatever the task throws, while
 * mode 1 lets it propagate. Mode 3 uses the task's toString as its own.
 */
package app.timing

import android.net.TrafficStats
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaggedRunnableTest {

    @Test
    fun networkModeTagsTheThreadAndToleratesNoTask() {
        // Mode 0 needs no task: the tag is set even when the task is null.
        TaggedRunnable(null, 0).run()
        assertEquals(11797, TrafficStats.getThreadStatsTag())
    }

    @Test
    fun guardedModeLogsExceptionsButOtherModesThrow() {
        val failing = Runnable { throw IllegalStateException("boom") }
        TaggedRunnable(failing, 4).run()
        try {
            TaggedRunnable(failing, 1).run()
            fail()
        } catch (expected: IllegalStateException) {
        }
    }

    @Test
    fun describedModeNamesTheWrappedTask() {
        val task = object : Runnable {
            override fun run() {}
            override fun toString() = "upload-task"
        }
        assertEquals("upload-task", TaggedRunnable(task, 3).toString())
    }
}
