package camera

/** How camera states name their camera in logs. */
object CameraStateFormatter {
    /** The camera id as logs show it, marked so that it reads apart from other numbers. */
    @JvmStatic
    fun format(cameraId: String): String = "Camera-$cameraId"
}
