/*
 * Converts a whole-number size to a float size that uses the same packing.
 */
package app.ui.unit

/** Conversions of a packed whole-number size (width in the high 32 bits). */
object IntSizeConversions {
    /** The same size packed as float bits, width high. */
    @JvmStatic
    fun toSize(intSize: Long): Long {
        // toInt keeps only the low 32 bits, so the arithmetic shift's sign fill does no harm.
        // IntSize (3, 4) becomes 3.0 and 4.0.
        val width = (intSize shr 32).toInt().toFloat()
        val height = intSize.toInt().toFloat()
        // The mask stops a negative height's sign bits from overwriting the width's half.
        return (width.toBits().toLong() shl 32) or (height.toBits().toLong() and 0xFFFFFFFFL)
    }
}
