/*
 * An immutable stream description; as a data class it compares and hashes by all four fields.
 */
package cameracore

import android.util.Range
import android.util.Size
import camerabase.DynamicRange

/** The stream a camera gives a use case: its size, colour range, frame rates and extra options. */
data class StreamSpec(
    @JvmField val resolution: Size,
    @JvmField val dynamicRange: DynamicRange,
    @JvmField val expectedFrameRateRange: Range<Int>,
    @JvmField val implementationOptions: Any?,
) {
    /**
     * A shared sentinel. Range equality goes by its bounds, so any Range(0, 0) equals it.
     */
    companion object {
        /** A frame rate range of 0 to 0 stands for "none asked for". */
        @JvmField
        val FRAME_RATE_RANGE_UNSPECIFIED: Range<Int> = Range(0, 0)
    }
}
