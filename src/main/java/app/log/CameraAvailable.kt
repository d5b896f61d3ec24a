/*
 * Event holding a camera id; its string form runs the id through CameraStateFormatter.
 */
package app.log

import camera.CameraStateFormatter

public class CameraAvailable(public val cameraId: String) : DepartmentClickListener() {
    override fun toString(): String = "CameraAvailable(camera=${CameraStateFormatter.format(cameraId)})"
}
