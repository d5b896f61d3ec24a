/*
 * Reads the camera's supported resolutions for the config's input format and sorts them by pixel
 * area, largest first. It then moves the sizes whose ratio equals the sensor's to the front, and
 * each group keeps its area order.
 */
package sizing

import android.util.Size
import cameracore.CameraInfoInternal
import cameracore.UseCaseConfig

/**
 * Orders the sizes a camera can output for a use case: biggest first, and those with the sensor's
 * aspect ratio before the others when the sensor's size is known.
 */
class OutputSizesSorter(private val cameraInfo: CameraInfoInternal, private val sensorSize: Size?) {

    fun getSortedSupportedOutputSizes(config: UseCaseConfig): List<Size> {
        val sizes = cameraInfo.getSupportedResolutions(config.getInputFormat())
        val byArea = sizes.sortedByDescending { it.width.toLong() * it.height }
        if (sensorSize == null || sensorSize.height == 0) return byArea
        val (matching, others) = byArea.partition {
            // Cross-multiplying in Long compares the two ratios exactly, with no division. For
            // example, 1920x1080 against a 4000x2250 sensor gives 1920*2250 = 1080*4000 = 4320000,
            // so it matches.
            it.width.toLong() * sensorSize.height == it.height.toLong() * sensorSize.width
        }
        return matching + others
    }
}
