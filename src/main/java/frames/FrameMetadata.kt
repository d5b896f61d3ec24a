/*
 * Gives the camera2 CaptureResult behind one frame, so per-frame capture keys can be read.
 */
package frames

import android.hardware.camera2.CaptureResult

/** What the camera reported for one frame. */
interface FrameMetadata {
    val captureResult: CaptureResult
}
