/*
 * Feeds the capture stream manager the camera listener calls it handles (readout start, capture
 * result, capture failure and buffer ready) and reads back what its frame captor stored under each
 * frame number. A frame takes its timestamp from readout start and its result from a result call
 * that may come before or after the start. close() shuts the frame queue and the captor together.
 * The last test drives a FrameCaptor on its own.
 */
package app.log

import app.request.CaptureRequest2
import camera.CaptureError
import camera.RequestFailure
import camera.RequestMetadata
import camera.StreamId
import camera.StreamInfo
import camera.StreamKey
import graph.StreamGraph
import metadata.CompoundAudienceSelector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The capture stream manager as a camera listener: frames, results, failures and teardown. */
@RunWith(RobolectricTestRunner::class)
class CaptureStreamManagerTest {
    /**
     * One shared request, so the metadata's request and the submitted request are the same object.
     */
    private val captureRequest = object : CaptureRequest2 {}

    private fun metadata(repeating: Boolean, streams: Map<StreamId, Any?> = emptyMap()) = object : RequestMetadata {
        override val request = captureRequest
        override fun streams() = streams
        override fun isRepeating() = repeating
    }

    private fun manager(queue: FrameCaptureQueue = FrameCaptureQueue()) =
        CaptureStreamManager(StreamGraph(emptyList(), emptyMap(), emptyMap()), queue, false)

    @Test
    fun aStartedFrameGetsItsResultAndTeardownClosesQueueAndCaptor() {
        val queue = FrameCaptureQueue()
        val streams = manager(queue)
        val request = metadata(repeating = false)
        val result = object : CompoundAudienceSelector {}
        streams.submitRequest(captureRequest)
        // Frame 5 starts at timestamp 1000; the result given under the same number joins that
        // frame.
        streams.onReadoutStarted(request, 5, 1000)
        streams.onCaptureResult(request, 5, result)
        val frame = streams.frameCaptor.frame(5)!!
        assertEquals(1000, frame.timestamp)
        assertSame(request, frame.info)
        assertSame(result, frame.result)
        streams.close()
        assertTrue(queue.closed)
        assertTrue(streams.frameCaptor.closed)
        // After close the captor no longer returns the frame it held.
        assertNull(streams.frameCaptor.frame(5))
    }

    @Test
    fun aFailedCaptureReportsErrorTenAndUnknownStreamsAreSkipped() {
        val streams = manager()
        // Stream 3 is listed by the request but absent from the empty graph, so the buffer-ready
        // call for it is skipped without failing.
        val request = metadata(repeating = true, streams = mapOf(StreamId(3) to null))
        streams.onReadoutStarted(request, 7, 50)
        streams.onCaptureFailed(request, 7, object : RequestFailure {
            override fun isAborted() = false
        })
        streams.onBufferReady(request, 7, 3, 0)
        // A failure whose isAborted is false is stored as CaptureError(10) in the frame's result,
        // and the frame is not marked dropped.
        assertEquals(CaptureError(10), streams.frameCaptor.frame(7)!!.result)
        assertFalse(streams.frameCaptor.isDropped(7))
    }

    @Test
    fun aGraphWithAStreamIsWiredWithACaptorPerOutput() {
        val info = StreamInfo(1, listOf(StreamInfo.Output(0)))
        val graph = StreamGraph(
            listOf(info),
            mapOf(StreamId(1) to "sink"),
            mapOf(1 to StreamGraph.SourceProvider(emptyList())),
        )
        val streams = CaptureStreamManager(graph, FrameCaptureQueue(), false)
        assertEquals(setOf(info), streams.streamKeys)
        // One stream with one output at index 0 gives exactly one StreamKey(0) under StreamId(1).
        assertEquals(setOf(StreamKey(0)), streams.streamMap[StreamId(1)]!!.keys)
    }

    @Test
    fun aResultBeforeItsFrameStartsWaitsAndADroppedFrameRecordsNothing() {
        val captor = FrameCaptor(capture.CaptureMode.OUTPUT, ZeroDuration.instance)
        // Frame 1's result arrives before the frame starts; it is held, attached on start, and the
        // frame counts as aligned. Frame 2 is dropped before it starts, so its start records
        // nothing.
        captor.onFrameResult(1, "early")
        captor.onFrameStarted(1, 10, 10, null)
        assertEquals("early", captor.frame(1)!!.result)
        assertTrue(captor.frame(1)!!.aligned)
        captor.dropFrame(2)
        captor.onFrameStarted(2, 20, 20, null)
        assertNull(captor.frame(2))
    }
}
