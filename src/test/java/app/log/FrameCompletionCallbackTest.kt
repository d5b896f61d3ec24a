/*
 * FrameCompletionCallback is given a CapturedFrame, and its target JobSupport wraps a deferred.
 * onEvent completes that deferred with the info wrapped in PendingConsentChat and moves the
 * frame's state on. A new frame goes to FRAME_INFO_COMPLETE; a frame already at OUTPUTS_COMPLETE
 * goes to COMPLETE. A second info, or a null listener, makes onEvent throw.
 */
package app.log

import app.request.CaptureRequest2
import camera.RequestMetadata
import camera.StreamId
import jobs.JobSupport
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The frame-info callback completes the waiting job and moves the frame's state on. */
class FrameCompletionCallbackTest {
    private val metadata = object : RequestMetadata {
        override val request = object : CaptureRequest2 {}
        override fun streams() = emptyMap<StreamId, Any?>()
        override fun isRepeating() = false
    }

    /**
     * The target is set after construction, so a callback must have it before onEvent is called.
     */
    private fun callback(frame: CapturedFrame, deferred: CompletableDeferred<Any?>) =
        FrameCompletionCallback(frame).also { it.target = JobSupport(deferred) }

    @Test
    fun frameInfoCompletesTheJobAndTheFrame() {
        // A fresh frame, number 3 at timestamp 100, with no streams.
        val frame = CapturedFrame(metadata, 3, 100, emptySet())
        val waiting = CompletableDeferred<Any?>()
        callback(frame, waiting).onEvent("info")
        assertEquals("info", (waiting.getCompleted() as PendingConsentChat).value)
        assertEquals(FrameState.FRAME_INFO_COMPLETE, frame.state.value)

        val later = CapturedFrame(metadata, 4, 200, emptySet())
        // Outputs are already complete, so the info finishes the frame.
        later.state.value = FrameState.OUTPUTS_COMPLETE
        callback(later, CompletableDeferred()).onEvent("info")
        assertEquals(FrameState.COMPLETE, later.state.value)
    }

    @Test
    fun aSecondFrameInfoOrAListenerFails() {
        val frame = CapturedFrame(metadata, 3, 100, emptySet())
        // The frame already has its info, so another one throws IllegalStateException and the
        // state stays as it was.
        frame.state.value = FrameState.FRAME_INFO_COMPLETE
        val twice = runCatching { callback(frame, CompletableDeferred()).onEvent("again") }
        assertTrue(twice.exceptionOrNull() is IllegalStateException)
        assertEquals(FrameState.FRAME_INFO_COMPLETE, frame.state.value)

        val listened = CapturedFrame(metadata, 5, 300, emptySet())
        // A null listener makes onEvent throw NullPointerException; the check below shows the
        // state had already left STARTED before that.
        listened.listeners.add(null)
        val waiting = CompletableDeferred<Any?>()
        assertTrue(runCatching { callback(listened, waiting).onEvent("info") }.exceptionOrNull() is NullPointerException)
        assertFalse(listened.state.value == FrameState.STARTED)
    }
}
