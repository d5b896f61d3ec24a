/*
 * Keeps one row measure policy per call site across recompositions. The composer's remembered slot
 * is read first and is replaced only when the arrangement or alignment differs by equals.
 */
package layoutkit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import runtime.RuntimeComposer

/** How a row measures: children side by side by [RowMeasurePolicy.arrangement], aligned vertically. */
object RowPolicies {
    data class RowMeasurePolicy(val arrangement: Arrangement.Horizontal, val alignment: Alignment.Vertical)

    /** The policy for [arrangement] and [alignment]; the remembered one while they stay the same. */
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: RuntimeComposer, changed: Int): RowMeasurePolicy {
        val kept = composer.rememberedValue()
        /**
         * Any other slot content, including the first composition's, fails the is check, so a new
         * policy is stored.
         */
        if (kept is RowMeasurePolicy && kept.arrangement == arrangement && kept.alignment == alignment) return kept
        val policy = RowMeasurePolicy(arrangement, alignment)
        composer.updateRememberedValue(policy)
        return policy
    }
}
