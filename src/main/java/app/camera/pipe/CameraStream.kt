package app.camera.pipe

/** One stream the camera graph opened, named by its number [id]. */
class CameraStream(val id: Int)
