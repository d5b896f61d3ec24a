package camera.tasks

/** The state of a camera: its type (such as open or closed) and the error it is in, or null. */
data class CameraState(val type: String, val error: Throwable? = null)
