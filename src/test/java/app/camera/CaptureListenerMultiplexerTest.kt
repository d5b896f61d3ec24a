/*
 * Tests that CaptureListenerMultiplexer fans each capture callback out to its listeners, in the
 * order they were added. Each listener runs on the CallbackExecutor it was added with. Removed
 * listeners no longer hear later callbacks, and adding one listener twice fails.
 */
package app.camera

import android.os.Handler
import android.os.Looper
import app.request.CaptureRequest2
import app.request.Listener
import app.request.RequestFailure
import app.request.RequestMetadata
import app.result.CaptureResult
import app.result.TotalCaptureResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CaptureListenerMultiplexerTest {
    /**
     * Logs each callback as the listener's name plus a short tag, so one shared list shows both
     * which listener ran and in what order.
     */
    private class Recorder(val name: String, val log: MutableList<String>) : Listener {
        override fun onRequestSequenceCreated(requestMetadata: RequestMetadata) { log += "$name created" }
        override fun onRequestSequenceSubmitted(requestMetadata: RequestMetadata) { log += "$name submitted" }
        override fun onStarted(requestMetadata: RequestMetadata, frameNumber: Long, timestamp: Long) { log += "$name started $frameNumber at $timestamp" }
        override fun onPartialCaptureResult(requestMetadata: RequestMetadata, frameNumber: Long, captureResult: CaptureResult) { log += "$name partial" }
        override fun onTotalCaptureResult(requestMetadata: RequestMetadata, frameNumber: Long, totalCaptureResult: TotalCaptureResult) { log += "$name total" }
        override fun onComplete(requestMetadata: RequestMetadata, frameNumber: Long, result: TotalCaptureResult) { log += "$name complete $frameNumber" }
        override fun onFailed(requestMetadata: RequestMetadata, frameNumber: Long, requestFailure: RequestFailure) { log += "$name failed $frameNumber" }
        override fun onBufferLost(requestMetadata: RequestMetadata, frameNumber: Long, streamId: Int, outputId: Int) { log += "$name lost $streamId" }
        override fun onRequestSequenceCompleted(requestMetadata: RequestMetadata, frameNumber: Long) { log += "$name sequence done" }
        override fun onRequestSequenceAborted(requestMetadata: RequestMetadata) { log += "$name sequence aborted" }
        override fun onAborted(request: CaptureRequest2) { log += "$name aborted" }
    }

    /**
     * An empty RequestMetadata is enough, because Recorder only logs names and numbers.
     */
    private val request = object : RequestMetadata {}
    /**
     * Posts to a Handler on the main looper, so callbacks run only when the test idles that
     * looper.
     */
    private val executor = CallbackExecutor(Handler(Looper.getMainLooper()), 0)

    @Test
    fun forwardsEachCallbackToTheListenersInOrderOnTheirExecutors() {
        val log = ArrayList<String>()
        val multiplexer = CaptureListenerMultiplexer()
        multiplexer.addListener(Recorder("a", log), executor)
        val b = Recorder("b", log)
        multiplexer.addListener(b, executor)
        multiplexer.onStarted(request, 7, 1000)
        // Nothing has run yet, because delivery goes through the main looper.
        assertTrue(log.isEmpty())
        ShadowLooper.idleMainLooper()
        // Listener a was added first, so its entry for frame 7 at timestamp 1000 comes before b's.
        assertEquals(listOf("a started 7 at 1000", "b started 7 at 1000"), log)

        // After b is removed, only a hears frame 8's failure, so the log grows from two entries to
        // three.
        multiplexer.removeListener(b)
        multiplexer.onFailed(request, 8, object : RequestFailure {})
        ShadowLooper.idleMainLooper()
        assertEquals("a failed 8", log.last())
        assertEquals(3, log.size)
    }

    /**
     * The second add of the same listener throws IllegalStateException instead of registering it
     * twice.
     */
    @Test(expected = IllegalStateException::class)
    fun aListenerCannotBeAddedTwice() {
        val multiplexer = CaptureListenerMultiplexer()
        val listener = Recorder("a", ArrayList())
        multiplexer.addListener(listener, executor)
        multiplexer.addListener(listener, executor)
    }
}
