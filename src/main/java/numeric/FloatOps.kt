/*
 * For example, value 5, origin 3, factor 2 and base 10 give 10 + 2 × (5 − 3) = 14.
 */
package numeric

object FloatOps {
    /** [base] moved by [factor] times the way from [origin] to [value]. */
    @JvmStatic
    fun scaleFrom(value: Float, origin: Float, factor: Float, base: Float): Float = base + factor * (value - origin)
}
