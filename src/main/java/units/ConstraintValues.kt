/*
 * Each getter shifts its field down to the low bits and keeps 16 bits; only the two maxima go
 * through bound, so a stored 0xFFFF becomes Int.MAX_VALUE there and nowhere else.
 */
package units

/**
 * Reads constraints packed by [ConstraintsFactory]: 16 bits each for minimum width, maximum width,
 * minimum height and maximum height, high to low; 0xFFFF in a maximum means unbounded (Int.MAX_VALUE).
 */
object ConstraintValues {
    internal const val UNBOUNDED = 0xFFFF

    /**
     * ushr rather than shr, so the top field reads back unsigned: a minimum width of 0x8000, whose
     * top bit lands in the Long's sign bit, still comes out as 32768.
     */
    private fun field(constraints: Long, shift: Int): Int = ((constraints ushr shift) and 0xFFFFL).toInt()

    private fun bound(value: Int): Int = if (value == UNBOUNDED) Int.MAX_VALUE else value

    @JvmStatic
    fun minWidth(constraints: Long): Int = field(constraints, 48)

    @JvmStatic
    fun maxWidth(constraints: Long): Int = bound(field(constraints, 32))

    @JvmStatic
    fun minHeight(constraints: Long): Int = field(constraints, 16)

    @JvmStatic
    fun maxHeight(constraints: Long): Int = bound(field(constraints, 0))
}
