package app.capture

/** A capture asked of the camera: its [id] and the request [parameters] it is made with. */
data class CaptureRequest2(val id: Int, val parameters: Map<Any, Any?>)
