package camera

/** A frame that the camera could not produce, with the reason's code. */
data class CaptureError(val code: Int)
