package app.dispatch5

import android.hardware.camera2.CameraCaptureSession

/** A wrapper of a camera capture callback, which a capture sequence's events are posted to. */
interface EmptyArrays {
    /** Tells the wrapped callback that capture sequence [sequenceId], sent through [session], was aborted. */
    fun accept(session: CameraCaptureSession?, sequenceId: Int)
}
