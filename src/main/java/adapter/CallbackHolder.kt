/*
 * Adapts a camera CaptureCallback to the EmptyArrays interface by passing each accept call on as a
 * sequence-aborted event; subclasses may override this.
 */
package adapter

import android.hardware.camera2.CameraCaptureSession
import app.dispatch5.EmptyArrays

/** Holds the camera capture callback that a capture sequence's events are handed to. */
open class CallbackHolder(@JvmField val callback: CameraCaptureSession.CaptureCallback) : EmptyArrays {
    override fun accept(session: CameraCaptureSession?, sequenceId: Int) {
        callback.onCaptureSequenceAborted(session, sequenceId)
    }
}
