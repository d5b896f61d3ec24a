/*
 * Wraps one CameraInfoImpl and returns that same instance on every call.
 */
package camerastate

/** A camera as the app knows it. */
class CameraEntry(private val cameraInfo: CameraInfoImpl) {
    fun getCameraInfo() = cameraInfo
}
