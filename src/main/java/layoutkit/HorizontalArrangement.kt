/*
 * Implementations fill outPositions index by index to match sizes; density turns spacingValue from
 * dp, and layoutDirection allows mirrored rows.
 */
package layoutkit

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Places a row's items along its width: fills [outPositions] with each item's start, given their [sizes]. */
interface HorizontalArrangement {
    /** The space left between neighbouring items, in dp. */
    val spacingValue: Float

    fun arrange(density: Density, totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray)
}
