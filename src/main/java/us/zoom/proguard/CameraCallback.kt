/*
 * CameraMgr calls these; only onCameraStateChanged has a default empty body, so implementers must
 * supply the other three.
 */
package us.zoom.proguard

/** Told of the camera's changes: one selected, closed, or about to be switched. */
interface CameraCallback {
    fun onCameraStateChanged() {}

    fun onCameraSelected(cameraId: String)

    fun onCameraClosed()

    fun onBeforeSwitchCamera()
}
