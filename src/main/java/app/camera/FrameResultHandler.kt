/*
 * Implementers supply the CameraCharacteristics of the one camera whose frames they handle.
 */
package app.camera

import android.hardware.camera2.CameraCharacteristics

/** Turns the frames of one camera into image information; [cameraMetadata] describes the camera. */
interface FrameResultHandler {
    val cameraMetadata: CameraCharacteristics
}
