/*
 * Reads a capture request's camera2 session out of its RequestMetadata.
 */
package app.camera

import android.hardware.camera2.CameraCaptureSession
import app.request.RequestMetadata

/** Turns a capture request's metadata into what the app's camera2 capture callbacks take. */
class RequestConverter {
    /**
     * convert is JvmStatic, so Java calls RequestConverter.convert without going through
     * Companion.
     */
    companion object {
        /** The camera2 session the request was sent through, null when there was none. */
        @JvmStatic
        fun convert(metadata: RequestMetadata): CameraCaptureSession? = metadata.captureSession
    }
}
