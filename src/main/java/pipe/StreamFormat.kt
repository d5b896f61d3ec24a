/*
 * Wraps a camera stream's ImageFormat number and turns known formats into readable names.
 */
package pipe

import android.graphics.ImageFormat

/** The image format of a camera stream ([value], an ImageFormat constant). */
class StreamFormat(val value: Int) {
    companion object {
        /** The name of an ImageFormat constant (its number when unknown). */
        @JvmStatic
        fun name(format: Int): String = when (format) {
            // Five formats have names; any other number, such as 12345, comes back as
            // UNKNOWN(12345).
            ImageFormat.JPEG -> "JPEG"
            ImageFormat.YUV_420_888 -> "YUV_420_888"
            ImageFormat.PRIVATE -> "PRIVATE"
            ImageFormat.RAW_SENSOR -> "RAW_SENSOR"
            ImageFormat.DEPTH16 -> "DEPTH16"
            else -> "UNKNOWN($format)"
        }
    }
}
