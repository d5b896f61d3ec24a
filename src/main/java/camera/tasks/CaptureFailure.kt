package camera.tasks

/** Why a capture failed: an error code and its cause. */
class CaptureFailure(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)
