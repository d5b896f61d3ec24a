/*
 * Holds one amount read as a fraction or as dp according to unit; both getters return that same
 * amount.
 */
package dimensions

/** A length: a fraction of the space there is ([Unit.PERCENT]) or density-independent pixels ([Unit.DP]). */
class Dimension(private val amount: Float, @JvmField val unit: Unit) {
    enum class Unit { PERCENT, DP }

    /** The fraction, for a PERCENT dimension (0.5 is half). */
    fun getPercent(): Float = amount

    /** The length in dp, for a DP dimension. */
    fun getValue(): Float = amount
}
