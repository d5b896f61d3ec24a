/*
 * Adds to IntrinsicScope a static helper that wraps a size and a placement block into a
 * MeasureOutcome.
 */
package measuring

import androidx.compose.ui.layout.Placeable
import intrinsics.IntrinsicScope

/** Where a layout measures its children. */
interface MeasureContext : IntrinsicScope {
    companion object {
        /** The layout's result: [width] by [height], its children placed by [placement]. */
        @JvmStatic
        fun layout(scope: MeasureContext, width: Int, height: Int, placement: (Placeable.PlacementScope) -> Unit): MeasureOutcome {
            // Zero is allowed, but a negative size such as layout(scope, -1, 10) throws
            // IllegalArgumentException.
            require(width >= 0 && height >= 0) { "Size($width x $height) is out of range. Each dimension must be >= 0." }
            return MeasureOutcome(width, height, placement)
        }
    }
}
