/*
 * Wraps a camera2 capture callback and exposes the wrapped one through CallbackHolder.
 */
package app.dispatch5

import android.hardware.camera2.CameraCaptureSession
import app.callback.CallbackHolder

/** A capture callback that hands every event on to the [captureCallback] it wraps. */
open class CaptureCallbackBase(override val captureCallback: CameraCaptureSession.CaptureCallback) :
    CameraCaptureSession.CaptureCallback(), CallbackHolder {
    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        // Forwards the abort with the same session and sequence id.
        captureCallback.onCaptureSequenceAborted(session, sequenceId)
    }
}
