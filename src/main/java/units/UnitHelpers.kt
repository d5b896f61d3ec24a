/*
 * Reads the float in a packed text unit's low word, packs one under given unit bits, and checks
 * the unit byte. The low-word mask drops sign extension: -1f has bits 0xBF800000, a negative Int
 * whose toLong would otherwise fill the high word with ones and wipe out the unit bits.
 */
package units

/** Parts of a packed text unit (unit bits in the high word, the value's float bits in the low). */
object UnitHelpers {
    /** The unit's value. */
    @JvmStatic
    fun value(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

    /**
     * [value]'s float bits in the low word under the unit bits [high], as app/util2/SdkHelpers.kt's
     * packFloatBits (the first commit's DispatchingLambda calls that one; the file is out of the build).
     */
    @JvmStatic
    fun packFloatBits(high: Long, value: Float): Long = high or (value.toRawBits().toLong() and 0xffffffffL)

    /**
     * Throws unless [packed] has a unit, as app/util2/SdkHelpers.kt's checkSpecified: only bits 32 to 39
     * (the unit type) are tested, so a value whose unit byte is 0 is unspecified whatever its other bits hold.
     */
    @JvmStatic
    fun checkSpecified(packed: Long) {
        // A value from SpUnits.sp passes because bit 32 is set; 0L fails with
        // IllegalArgumentException.
        require((packed and 0xFF00000000L) != 0L) { "Cannot perform operation for Unspecified type." }
    }
}
