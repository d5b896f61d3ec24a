package numbers

/** Rounding of positions to whole pixels. */
object Rounding {
    /** The nearest whole number, halves rounded up. */
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)
}
