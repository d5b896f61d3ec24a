/*
 * Receives per-frame capture events. Each event after submission carries the request's metadata
 * and frame number, so the events of one frame can be matched.
 */
package camera

import metadata.CompoundAudienceSelector

/** Told of each step of a capture: submission, readout start, buffers, results and failures. */
interface Listener {
    /**
     * Takes the plain request, with no frame number.
     */
    fun submitRequest(request: CaptureRequest2)

    fun onReadoutStarted(request: RequestMetadata, frameNumber: Long, timestamp: Long)

    fun onBufferReady(request: RequestMetadata, frameNumber: Long, streamId: Int, outputId: Int)

    fun onCaptureResult(request: RequestMetadata, frameNumber: Long, result: CompoundAudienceSelector)

    fun onCaptureFailed(request: RequestMetadata, frameNumber: Long, captureFailure: RequestFailure)
}
