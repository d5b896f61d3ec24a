/*
 * Tests a float against a closed interval, with both ends included.
 */
package ranges

/** The floats from [start] to [endInclusive]. */
class FloatRange(@JvmField val start: Float, @JvmField val endInclusive: Float) {
    /**
     * Nothing is contained when start is above endInclusive or when value is NaN.
     */
    operator fun contains(value: Float): Boolean = value in start..endInclusive
}
