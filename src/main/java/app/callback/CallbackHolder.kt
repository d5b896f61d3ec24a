/*
 * Implementers supply one CameraCaptureSession.CaptureCallback, read through captureCallback.
 */
package app.callback

import android.hardware.camera2.CameraCaptureSession

/** Holds the camera capture callback that events are finally given to. */
interface CallbackHolder {
    val captureCallback: CameraCaptureSession.CaptureCallback
}
