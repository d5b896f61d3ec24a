package units

/** Parts of a packed text unit (unit bits in the high word, the value's float bits in the low). */
object UnitHelpers {
    /** The unit's value. */
    @JvmStatic
    fun value(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

    /** [value]'s float bits in the low word under the unit bits [high]. */
    @JvmStatic
    fun packFloatBits(high: Long, value: Float): Long = high or (value.toRawBits().toLong() and 0xffffffffL)

    /** Throws unless [packed] has a unit (its high word is not 0, unspecified). */
    @JvmStatic
    fun checkSpecified(packed: Long) {
        check((packed ushr 32) != 0L) { "Only Sp and Em units can be scaled: the size is unspecified" }
    }
}
