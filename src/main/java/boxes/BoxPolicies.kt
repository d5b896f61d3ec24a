/*
 * Hands out one shared measure policy per alignment and flag pair, building it on first request.
 */
package boxes

import androidx.compose.ui.Alignment

/** How a box measures: children placed by [alignment]; with [propagateMinConstraints] they get its minimum size. */
object BoxPolicies {
    data class BoxMeasurePolicy(val alignment: Alignment, val propagateMinConstraints: Boolean)

    /**
     * Keyed by the argument pair; the lock lets several threads ask at once without building two
     * instances for one pair.
     */
    private val cache = HashMap<Pair<Alignment, Boolean>, BoxMeasurePolicy>()

    /** The policy for [alignment], the same instance each time for the same arguments. */
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): BoxMeasurePolicy =
        synchronized(cache) {
            cache.getOrPut(alignment to propagateMinConstraints) { BoxMeasurePolicy(alignment, propagateMinConstraints) }
        }
}
