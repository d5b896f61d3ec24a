package app.request

import android.hardware.camera2.CameraCaptureSession

/** What a submitted capture request asked the camera for. */
interface RequestMetadata {
    /** The camera2 session the request went through; metadata that records none has none. */
    val captureSession: CameraCaptureSession?
        get() = null
}
