/*
 * Clamps a value into its range once, when constructed: 15 in 0..10 gives 10.
 */
package bounds

/** A [value] kept within [min] and [max]. */
class BoundedRange(value: Int, @JvmField val min: Int, @JvmField val max: Int) {
    @JvmField val value: Int = value.coerceIn(min, max)
}
