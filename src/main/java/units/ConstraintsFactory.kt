/*
 * Packs four Int bounds into one Long, checking the order of each pair and that every bound fits
 * its 16-bit field.
 */
package units

/** Packs constraints as [ConstraintValues] reads them. */
object ConstraintsFactory {
    private fun pack(value: Int, isMax: Boolean): Long {
        // Only a maximum may be Int.MAX_VALUE, stored as the all-ones field; any other value must
        // lie in 0 to 65534, since 65535 would read back as unbounded, and negatives or larger
        // values throw.
        if (isMax && value == Int.MAX_VALUE) return ConstraintValues.UNBOUNDED.toLong()
        require(value in 0 until ConstraintValues.UNBOUNDED) { "Constraint $value is out of range" }
        return value.toLong()
    }

    /** Constraints from [minWidth] to [maxWidth] wide and [minHeight] to [maxHeight] high; a maximum may be Int.MAX_VALUE. */
    @JvmStatic
    fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        // Checked on the raw Ints before packing, so create(0, Int.MAX_VALUE, 5, 5) passes and
        // create(10, 5, 0, 0) throws.
        require(maxWidth >= minWidth && maxHeight >= minHeight) { "maximum must be at least the minimum" }
        return (pack(minWidth, false) shl 48) or (pack(maxWidth, true) shl 32) or
            (pack(minHeight, false) shl 16) or pack(maxHeight, true)
    }
}
