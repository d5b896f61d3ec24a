/*
 * Fills outPositions with each item's start offset along one axis, given the container size and
 * the item sizes. Spacing is converted to whole pixels through the density before any offsets are
 * computed. The four-argument overload forwards with Ltr, so order is reversed only when a caller
 * passes Rtl.
 */
package app.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import layoutkit.HorizontalArrangement
import layoutkit.VerticalArrangement
import numbers.Rounding

/**
 * Places items with a fixed [spacing] between them. A [scalingType] of 0 centers
 * the group; any other value also spreads the free space evenly around the items.
 */
class SpacedArrangement(
    val spacing: Double,
    val scalingType: Int
) : HorizontalArrangement, VerticalArrangement {

    override val spacingValue: Float = spacing.toFloat()

    override fun arrange(density: Density, totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
        val reverse = layoutDirection == LayoutDirection.Rtl
        val spacingPx = density.roundToPx(spacing.toFloat())

        when (scalingType) {
            0 -> {
                // With no items, outPositions is left untouched.
                if (sizes.isEmpty()) return

                val totalSizeOfSpacedItems = sizes.sum() + spacingPx * (sizes.size - 1)

                // This offset is negative when the items overflow, so they then start before 0.
                // For example, totalSize 100, sizes [20, 30] and spacing 10 give a total of 60 and
                // an offset of 20, so the positions are 20 and 50.
                val centeringOffset = (totalSize - totalSizeOfSpacedItems) / 2f
                var position = centeringOffset

                // Walking from the last index gives the last item the smallest offset. Offsets are
                // still measured from the start edge.
                if (reverse) {
                    for (index in sizes.indices.reversed()) {
                        val size = sizes[index]
                        outPositions[index] = Rounding.round(position)
                        position += size.toFloat() + spacingPx
                    }
                } else {
                    sizes.forEachIndexed { index, size ->
                        outPositions[index] = Rounding.round(position)
                        position += size.toFloat() + spacingPx
                    }
                }
            }

            else -> {
                if (sizes.isEmpty()) return

                val totalSizeOfSpacedItems = sizes.sum() + spacingPx * (sizes.size - 1)

                // The free space is split into sizes.size + 1 equal gaps, one before each item and
                // one after the last. For example, totalSize 100, sizes [20, 30] and spacing 10
                // give 40 / 3 ≈ 13.33, so the positions before rounding are 13.33 and 56.67.
                val equalSpace = (totalSize - totalSizeOfSpacedItems) / (sizes.size + 1).toFloat()
                var position = equalSpace

                if (reverse) {
                    for (index in sizes.indices.reversed()) {
                        val size = sizes[index]
                        outPositions[index] = Rounding.round(position)
                        // Each step adds the item, one equal gap and the fixed spacing, so the
                        // fixed spacing sits on top of the even gaps.
                        position += size + equalSpace + spacingPx
                    }
                } else {
                    sizes.forEachIndexed { index, size ->
                        outPositions[index] = Rounding.round(position)
                        position += size + equalSpace + spacingPx
                    }
                }
            }
        }
    }

    override fun arrange(density: Density, totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        // Callers without a layout direction always get left-to-right order.
        arrange(density, totalSize, sizes, LayoutDirection.Ltr, outPositions)
    }

    override fun toString(): String {
        // The label names only the mode, not the spacing.
        return when (scalingType) {
            0 -> "SeldevelArrangement#spacedCenter"
            else -> "SeldevelArrangement#spacedEvenly"
        }
    }
}
