// Stand-in for CameraX camera-pipe's intrinsic zoom calculation (an AAR, under a project-side
// name): a camera's horizontal view angle (degrees) from its sensor width and focal length, and
// the angle of the reference (default back) camera.
package app.camera.zoom

import app.camera.lookup.CameraProperties

class ZoomCalculator(private val reference: CameraProperties) {
    fun referenceViewAngle(properties: CameraProperties): Float = viewAngle(sensorSize(reference), focalLength(reference))

    companion object {
        @JvmStatic
        fun viewAngle(sensorSize: Float, focalLength: Float): Float {
            require(sensorSize > 0 && focalLength > 0) { "Invalid sensor size or focal length" }
            return Math.toDegrees(2 * Math.atan(sensorSize / (2.0 * focalLength))).toFloat()
        }

        @JvmStatic
        fun sensorSize(properties: CameraProperties): Float = properties.sensorWidth

        @JvmStatic
        fun focalLength(properties: CameraProperties): Float = properties.focalLength
    }
}
