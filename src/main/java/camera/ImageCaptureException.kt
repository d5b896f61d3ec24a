package camera

/** A capture that failed: [imageCaptureError] says how. */
class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)
