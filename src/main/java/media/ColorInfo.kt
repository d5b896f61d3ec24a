/*
 * Bundles colour space, range and transfer as data with value equality, with IMAGE_DEFAULT as a
 * shared preset.
 */
package media

import android.media.MediaFormat

/** The colour space, range and transfer of video or an image (MediaFormat's values). */
data class ColorInfo(val colorSpace: Int, val colorRange: Int, val colorTransfer: Int) {
    companion object {
        /** The colours of a plain image: BT.709, full range, sRGB transfer. */
        @JvmField
        val IMAGE_DEFAULT = ColorInfo(MediaFormat.COLOR_STANDARD_BT709, MediaFormat.COLOR_RANGE_FULL, 3)
    }
}
