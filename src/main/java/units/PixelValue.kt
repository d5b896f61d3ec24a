/*
 * Compares packed offsets bitwise and prints them; the high word is read with a signed shift and
 * the low with toInt, so 0x0000000AFFFFFFFF prints as (10, -1).
 */
package units

/** Pixel offsets packed into a Long, x in the high 32 bits and y in the low (both whole pixels). */
object PixelValue {
    @JvmStatic
    fun areEqual(a: Long, b: Long): Boolean = a == b

    /** The offset as "(x, y)". */
    @JvmStatic
    fun toDisplayString(packed: Long): String = "(${(packed shr 32).toInt()}, ${packed.toInt()})"
}
