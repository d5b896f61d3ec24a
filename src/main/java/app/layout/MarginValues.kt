/*
 * Holds four padding values for the n0_2 interface. The implementation chooses between `start` and
 * `horizontalPadding` based on layout direction, and uses the two remaining values as they are.
 * Equality goes through Dimensions.areEqual for each field. toString labels the fields start, top,
 * end and bottom.
 */
package app.layout

import H0.n0_2
import androidx.compose.ui.unit.LayoutDirection
import units.Dimensions

class MarginValues(
    val start: Float,
    val verticalPadding: Float,
    val horizontalPadding: Float,
    val otherDimensionObjectPadding: Float
) : n0_2 {
    /**
     * In Ltr, `a` gives horizontalPadding and `c` gives start; in Rtl the two swap. For example,
     * start 8 and horizontalPadding 16 give a = 16 and c = 8 in Ltr, and a = 8 and c = 16 in Rtl.
     */
    override fun a(layoutDirection: LayoutDirection) = if (layoutDirection == LayoutDirection.Ltr) horizontalPadding else start
    override fun b() = otherDimensionObjectPadding
    override fun c(layoutDirection: LayoutDirection) = if (layoutDirection == LayoutDirection.Ltr) start else horizontalPadding
    override fun d() = verticalPadding

    override fun equals(other: Any?) = other is MarginValues &&
        Dimensions.areEqual(start, other.start) &&
        Dimensions.areEqual(verticalPadding, other.verticalPadding) &&
        Dimensions.areEqual(horizontalPadding, other.horizontalPadding) &&
        Dimensions.areEqual(otherDimensionObjectPadding, other.otherDimensionObjectPadding)

    /**
     * This uses the fields in declaration order, the same order as equals.
     */
    override fun hashCode() = (((((0 * 31 + start.hashCode()) * 31 + verticalPadding.hashCode()) * 31 + horizontalPadding.hashCode()) * 31) + otherDimensionObjectPadding.hashCode())

    override fun toString(): String {
        // Each value is formatted through Dimensions.describe before it is labelled.
        val start = Dimensions.describe(start)
        val top = Dimensions.describe(verticalPadding)
        val end = Dimensions.describe(horizontalPadding)
        val bottom = Dimensions.describe(otherDimensionObjectPadding)
        return "MarginValues(start=$start, top=$top, end=$end, bottom=$bottom)"
    }

}
