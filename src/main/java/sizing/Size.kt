/*
 * Pairs two dimensions. The Int constructor wraps both sides in PixelDimension, and ORIGINAL puts
 * UndefinedDimension on each side.
 */
package sizing

/** A requested image size; [ORIGINAL] leaves both sides unbounded. */
data class Size(@JvmField val width: Dimension, @JvmField val height: Dimension) {
    constructor(width: Int, height: Int) : this(PixelDimension(width), PixelDimension(height))

    companion object {
        @JvmField
        val ORIGINAL = Size(UndefinedDimension, UndefinedDimension)
    }
}
