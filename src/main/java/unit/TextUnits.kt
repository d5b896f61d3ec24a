/*
 * UNSPECIFIED keeps NaN's 32 float bits in the low half of a Long with the high half zero; the
 * mask prevents any sign extension.
 */
package unit

/** TextUnit values: UNSPECIFIED when none is given (the style's applies). */
object TextUnits {
    @JvmField
    val UNSPECIFIED: Long = java.lang.Float.floatToRawIntBits(Float.NaN).toLong() and 0xFFFFFFFFL
}
