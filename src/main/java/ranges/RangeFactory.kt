/*
 * Java-callable wrappers over Kotlin's coerceIn, for Double and Float.
 */
package ranges

/** Keeps numbers within bounds; bounds out of order throw, as Kotlin's coerceIn does. */
object RangeFactory {
    @JvmStatic
    fun coerceIn(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)

    /**
     * For example, clamp(5f, 0f, 1f) gives 1f and clamp(-2f, 0f, 1f) gives 0f.
     */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
