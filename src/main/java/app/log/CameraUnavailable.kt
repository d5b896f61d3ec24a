/*
 * Event holding a camera id; its string form runs the id through CameraStateFormatter.
 */
package app.log

import camera.CameraStateFormatter

class CameraUnavailable(public val cameraId: String) : DepartmentClickListener() {
    override fun toString(): String = "CameraUnavailable(camera=${CameraStateFormatter.format(cameraId)})"
}
