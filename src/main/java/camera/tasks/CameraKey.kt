package camera.tasks

/** The key of a camera's repository entry: the camera's id and what the entry is for. */
data class CameraKey(val cameraId: String, val purpose: String)
