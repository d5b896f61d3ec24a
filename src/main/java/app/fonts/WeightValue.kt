/*
 * Wraps a font weight number so weights can be compared and sorted. Its constants give the usual
 * regular and medium values.
 */
package app.fonts

/** A font's weight, 1 to 1000, ordered by [weight]. */
data class WeightValue(@JvmField val weight: Int) : Comparable<WeightValue> {
    /**
     * Orders only by the number, so WeightValue(400) sorts before WeightValue(500).
     */
    override fun compareTo(other: WeightValue): Int = weight.compareTo(other.weight)

    companion object {
        @JvmField val REGULAR = WeightValue(400)
        @JvmField val MEDIUM = WeightValue(500)
    }
}
