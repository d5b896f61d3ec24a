/*
 * Packs two floats into one long without losing any bits.
 */
package util

/** Packs an offset into one long: x's float bits in the high 32 bits, y's in the low. */
object ComposeUtils {
    /**
     * The mask keeps a negative y's sign extension from overwriting x's bits.
     */
    fun offsetOf(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
