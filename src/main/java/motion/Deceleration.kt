/*
 * Computed once, on first use; it comes to about 2.358.
 */
package motion

/** How fast a fling's speed falls: ln(0.78) / ln(0.9). */
object Deceleration {
    @JvmField
    val rate: Float = (Math.log(0.78) / Math.log(0.9)).toFloat()
}
