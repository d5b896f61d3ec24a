/*
 * Pins how FrameCaptureQueue behaves around its pendingFrames list and close, and checks
 * ZeroDuration.isDifferenceZero. The tests put entries of the wrong type, or null, straight into
 * pendingFrames and record the exception each one causes.
 */
package app.log

import app.request.CaptureRequest2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The capture log's frame queue and its zero-offset check. */
class FrameCaptureQueueTest {
    private val request = object : CaptureRequest2 {}

    @Test
    fun anEmptyQueueTakesRequestsAndClosesOnceQuietly() {
        val queue = FrameCaptureQueue()
        // With nothing pending, enqueue succeeds, a second close is quiet, and an enqueue after
        // close throws nothing.
        queue.enqueue(request)
        queue.close()
        queue.close()
        assertTrue(queue.closed)
        queue.enqueue(request)
    }

    @Test(expected = ClassCastException::class)
    fun closingWithAFramePendingFails() {
        val queue = FrameCaptureQueue()
        // A String left pending makes close throw ClassCastException.
        queue.pendingFrames.add("frame")
        queue.close()
    }

    @Test(expected = NullPointerException::class)
    fun aNullPendingFrameFailsTheNextRequest() {
        val queue = FrameCaptureQueue()
        // A null left pending makes the next enqueue throw NullPointerException.
        queue.pendingFrames.add(null)
        queue.enqueue(request)
    }

    @Test
    fun zeroDurationComparesWithTheOffsetTakenOff() {
        // Equal values give true; values that differ by 100 give false.
        assertTrue(ZeroDuration.instance.isDifferenceZero(500, 500))
        assertFalse(ZeroDuration.instance.isDifferenceZero(500, 400))
    }
}
