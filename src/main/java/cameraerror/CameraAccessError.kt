package cameraerror

/** The camera could not be reached to answer a question about it. */
class CameraAccessError(message: String, cause: Throwable?) : Exception(message, cause)
