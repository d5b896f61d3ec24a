/*
 * Converts points to whole pixels at a fixed density.
 */
package dimension

import kotlin.math.roundToInt

/** A start and an end in density-independent points, resolved to pixels at [density]. */
class Dimensions(@JvmField val start: Float, @JvmField val end: Float, @JvmField val density: Float) {
    /**
     * 10 points at density 2.625 give 26.25, rounding to 26.
     */
    fun resolve(points: Float): Int = (points * density).roundToInt()
}
