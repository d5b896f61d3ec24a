/*
 * Builds sp text units: bit 32 marks the unit and the float's raw bits fill the low word.
 */
package units

/** Text sizes in sp, packed as Compose's TextUnit (the unit in the upper, the value's bits in the lower 32 bits). */
object SpUnits {
    private const val SP: Long = 0x1_0000_0000L

    @JvmStatic
    fun sp(value: Float): Long = SP or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xFFFFFFFFL)
}
