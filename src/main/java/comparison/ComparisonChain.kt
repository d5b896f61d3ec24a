/*
 * Each step returns a chain. Once the outcome is nonzero, the same instance passes through
 * untouched; otherwise a fresh comparison sets the outcome, and an equal result reuses START.
 */
package comparison

/**
 * Compares two objects field by field: the first comparison that is not equal decides, and the
 * later ones are skipped. Start from [START] and read the outcome with [result].
 */
class ComparisonChain private constructor(private val outcome: Int) {
    /**
     * For example, START.compare(1, 1).compare(2, 5).compare(9, 0) gives START, then a chain
     * holding -1 that skips 9 against 0, so result() is -1.
     */
    fun compare(a: Int, b: Int): ComparisonChain = if (outcome != 0) this else of(a.compareTo(b))

    /** Compares two values of one comparable type; null sorts before any value. */
    @Suppress("UNCHECKED_CAST")
    fun compareValues(a: Comparable<*>?, b: Comparable<*>?): ComparisonChain =
        if (outcome != 0) this else of(kotlin.comparisons.compareValues(a as Comparable<Any>?, b as Comparable<Any>?))

    /** Negative, zero or positive, as the first unequal comparison found. */
    fun result(): Int = outcome

    companion object {
        @JvmField
        val START = ComparisonChain(0)

        private fun of(result: Int) = if (result == 0) START else ComparisonChain(result)
    }
}
