/*
 * Linear interpolation. A fraction outside 0 to 1 extrapolates, so lerp(0, 10, 1.5) is 15.
 */
package math

object MathUtils {
    /** The value a fraction of the way from start to end: lerp(0, 1, 0.25) is 0.25. */
    @JvmStatic
    fun lerp(start: Float, end: Float, fraction: Float): Float = start + fraction * (end - start)
}
