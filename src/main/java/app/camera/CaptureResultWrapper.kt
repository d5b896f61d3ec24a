/*
 * Reads the frame number and sensor timestamp from a frame's camera2 capture result, kept
 * alongside the frame's handler.
 */
package app.camera

import android.hardware.camera2.CaptureResult
import frames.FrameMetadata

/** One frame's capture result, as read by the handler of its camera. */
class CaptureResultWrapper(val metadata: FrameMetadata, val handler: FrameResultHandler) {
    /**
     * Read from the result on each access, not cached.
     */
    val frameNumber: Long
        get() = metadata.captureResult.frameNumber

    /** The sensor timestamp in nanoseconds, or -1 when the result has none. */
    val timestamp: Long
        get() = metadata.captureResult.get(CaptureResult.SENSOR_TIMESTAMP) ?: -1L
}
