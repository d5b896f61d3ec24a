/*
 * Computes a camera's horizontal view angle from its physical sensor width and its shortest focal
 * length, here for the reference camera's characteristics.
 */
package app.camera.zoom

import android.hardware.camera2.CameraCharacteristics
import android.util.SizeF

/**
 * Works out a camera's view angle from its sensor size and focal length, against the view angle
 * of a reference (default back) camera.
 */
class ZoomCalculator(private val referenceProperties: CameraCharacteristics) {
    /** The reference camera's view angle in degrees. */
    fun referenceViewAngle(properties: CameraCharacteristics): Float =
        viewAngle(sensorSize(referenceProperties), focalLength(referenceProperties))

    companion object {
        /** The horizontal view angle in degrees of a sensor behind a lens of [focalLength] mm. */
        @JvmStatic
        fun viewAngle(sensorSize: SizeF, focalLength: Float): Float {
            // Both values must be positive, or IllegalArgumentException is thrown; a zero focal
            // length would divide by zero below.
            require(focalLength > 0f && sensorSize.width > 0f) { "Invalid sensor size or focal length" }
            // The angle is 2·atan(w / 2f): a sensor 6.4 mm wide behind a 4.0 mm lens gives
            // 2·atan(0.8), about 77.3 degrees.
            return Math.toDegrees(2.0 * Math.atan(sensorSize.width / (2.0 * focalLength))).toFloat()
        }

        // Characteristics without a physical sensor size throw IllegalStateException instead of
        // giving a default; in focalLength, a missing or empty list of focal lengths does the
        // same.
        @JvmStatic
        fun sensorSize(properties: CameraCharacteristics): SizeF =
            properties.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
                ?: throw IllegalStateException("No sensor size")

        /** The shortest focal length the camera has. */
        @JvmStatic
        fun focalLength(properties: CameraCharacteristics): Float =
            properties.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)?.minOrNull()
                ?: throw IllegalStateException("No focal length")
    }
}
