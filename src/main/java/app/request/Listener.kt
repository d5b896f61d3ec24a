/*
 * Sequence-level callbacks take only the metadata. Frame-level ones also carry the frame number,
 * which ties a frame's start, results and outcome together. onBufferLost adds the stream and
 * output of the lost buffer, and onAborted alone takes the request itself instead of its metadata.
 */
package app.request

import app.result.CaptureResult
import app.result.TotalCaptureResult

/** Told of each step of a capture request, from its sequence being created to its frames' results. */
interface Listener {
    fun onRequestSequenceCreated(requestMetadata: RequestMetadata)

    fun onRequestSequenceSubmitted(requestMetadata: RequestMetadata)

    fun onStarted(requestMetadata: RequestMetadata, frameNumber: Long, timestamp: Long)

    fun onPartialCaptureResult(requestMetadata: RequestMetadata, frameNumber: Long, captureResult: CaptureResult)

    fun onTotalCaptureResult(requestMetadata: RequestMetadata, frameNumber: Long, totalCaptureResult: TotalCaptureResult)

    fun onComplete(requestMetadata: RequestMetadata, frameNumber: Long, result: TotalCaptureResult)

    fun onFailed(requestMetadata: RequestMetadata, frameNumber: Long, requestFailure: RequestFailure)

    fun onBufferLost(requestMetadata: RequestMetadata, frameNumber: Long, streamId: Int, outputId: Int)

    fun onRequestSequenceCompleted(requestMetadata: RequestMetadata, frameNumber: Long)

    fun onRequestSequenceAborted(requestMetadata: RequestMetadata)

    fun onAborted(request: CaptureRequest2)
}
