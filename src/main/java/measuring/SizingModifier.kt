/*
 * Contract for measuring wrapped content: four intrinsic-size queries, each given the other
 * dimension, plus a measure that takes its constraints packed into one Long.
 */
package measuring

import R1.O_2
import intrinsics.IntrinsicScope

/** A modifier that measures the content it wraps: its intrinsic sizes and its measure with packed constraints. */
interface SizingModifier {
    fun maxIntrinsicWidth(scope: IntrinsicScope, measurable: O_2, h: Int): Int
    fun maxIntrinsicHeight(scope: IntrinsicScope, measurable: O_2, w: Int): Int
    fun minIntrinsicWidth(scope: IntrinsicScope, measurable: O_2, h: Int): Int
    fun minIntrinsicHeight(scope: IntrinsicScope, measurable: O_2, w: Int): Int
    fun measure(measureScope: MeasureContext, measurable: O_2, constraints: Long): MeasureOutcome
}
