/*
 * Mirrors the horizontal arrangement without a layout direction: outPositions gets one top per
 * entry of sizes, and density scales the spacing.
 */
package layoutkit

import androidx.compose.ui.unit.Density

/** Places a column's items down its height: fills [outPositions] with each item's top, given their [sizes]. */
interface VerticalArrangement {
    /** The space left between neighbouring items, in dp. */
    val spacingValue: Float

    fun arrange(density: Density, totalSize: Int, sizes: IntArray, outPositions: IntArray)
}
