/*
 * Compares packed sizes bit for bit, so 0f and -0f widths differ.
 */
package geometry

/** Packed sizes: width's float bits in the high 32 bits, height's in the low. */
object SizeUtils {
    @JvmStatic
    fun areEqual(first: Long, second: Long) = first == second
}
