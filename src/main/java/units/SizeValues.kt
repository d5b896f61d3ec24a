/*
 * Compares packed sizes as whole Longs, so width and height must both match.
 */
package units

/** Sizes packed into a Long, width in the high 32 bits and height in the low. */
object SizeValues {
    @JvmStatic
    fun areEqual(a: Long, b: Long): Boolean = a == b
}
