/*
 * Computes a decoding scale factor from the width and height ratios.
 */
package scaling

/** Size arithmetic for decoding. */
object DecodeUtils {
    /**
     * How much a source of srcWidth x srcHeight is scaled to reach dstWidth x dstHeight: scale 0
     * fills the destination (the larger ratio), any other fits inside it (the smaller ratio).
     */
    @JvmStatic
    fun computeSizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Int): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        // For a 200x100 source into 100x100, the ratios are 0.5 and 1.0, so scale 0 gives 1.0 and
        // any other scale gives 0.5.
        return if (scale == 0) maxOf(widthPercent, heightPercent) else minOf(widthPercent, heightPercent)
    }
}
