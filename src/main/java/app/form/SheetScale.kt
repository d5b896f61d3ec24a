/*
 * Computes the scale factors that shrink a sheet's layer during a back gesture. Width and height
 * are unpacked from the layer's packed size, and each shrinks by at most its own pixel cap.
 */
package app.form

import app.graphics.LayerProperties
import app.ui.LayerScope

/**
 * How much a sheet shrinks as a back gesture goes on: at [progress] 1 its width loses up to
 * [MAX_X] px and its height up to [MAX_Y] px (no more than the size itself).
 */
object SheetScale {
    const val MAX_X = 48f
    const val MAX_Y = 24f

    /**
     * The width is the float whose bits are in the high 32 bits of the packed size; the height is
     * in the low 32 bits.
     */
    @JvmStatic
    fun scaleX(scope: LayerScope, progress: Float): Float =
        scale(Float.fromBits(((scope as LayerProperties).size shr 32).toInt()), MAX_X, progress)

    @JvmStatic
    fun scaleY(scope: LayerScope, progress: Float): Float =
        scale(Float.fromBits(((scope as LayerProperties).size and 0xffffffffL).toInt()), MAX_Y, progress)

    /**
     * The result is 1 minus min(max, length) × progress / length. For example, width 200 at
     * progress 0.5 gives 1 − 48 × 0.5 / 200 = 0.88, and height 10 at progress 1 gives 0. A NaN or
     * zero length gives 1, so there is no division by zero.
     */
    private fun scale(length: Float, max: Float, progress: Float): Float =
        if (length.isNaN() || length == 0f) 1f else 1f - minOf(max, length) * progress / length
}
