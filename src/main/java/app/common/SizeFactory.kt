/*
 * Two floats fit one long without loss.
 */
package app.common

/** Packs a size into one long: the width's float bits in the high 32 bits, the height's in the low. */
object SizeFactory {
    /**
     * The mask keeps a negative height's sign bits out of the width; 1f by 2f gives
     * 0x3F80000040000000.
     */
    fun create(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
}
