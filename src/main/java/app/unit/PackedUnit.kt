/*
 * Splits and joins packed lengths. typeOf keeps only bits 32 to 39, and pack expects the type
 * already shifted: pack(1L shl 32, 1.5f) unpacks to type 0x100000000 and value 1.5.
 */
package app.unit

/**
 * A length with its unit packed in one Long: the unit type in the upper 32 bits (0 unspecified,
 * 1 sp, 2 em, as UnitType compares them) and the float value's bits in the lower 32.
 */
object PackedUnit {
    @JvmStatic
    fun typeOf(packed: Long): Long = packed and 0xff00000000L

    @JvmStatic
    fun valueOf(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

    @JvmStatic
    fun pack(type: Long, value: Float): Long = type or (value.toRawBits().toLong() and 0xffffffffL)
}
