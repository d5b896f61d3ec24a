package units

/** Lengths in dp: their comparison and how they are written. */
object Dimensions {
    /** Whether two dp lengths are the same; NaN, the unspecified length, equals itself. */
    @JvmStatic
    fun areEqual(a: Float, b: Float): Boolean = a == b || (a.isNaN() && b.isNaN())

    /** "16.0.dp", or "Dp.Unspecified" for NaN. */
    @JvmStatic
    fun describe(value: Float): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
}
