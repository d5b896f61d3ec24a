/*
 * Holds tooltip pointer geometry and defines equals, hashCode and toString by hand over the six
 * constructor properties only, so the derived half base and both state fields never affect
 * equality.
 */
package app.effects

/** Shared settings and calculations for shape rendering. */
class TooltipSettings(
    val tooltipPointerPosition: TooltipAlignmentState,
    val distance: p2.e_2,
    val pointerBasePx: Float,
    val pointerLengthPx: Float,
    val pointerCornerRadiusPx: Float,
    val isRoundingBase: Boolean
) {
    /**
     * Computed once at construction; for example, a pointerBasePx of 12f gives 6f.
     */
    val halfPointerBase = pointerBasePx / 2
    /**
     * Each instance starts both states at p2.e_2(0f).
     */
    val distanceState = h1.b_2.v(p2.e_2(0f))
    val pointerOffsetState = h1.b_2.v(p2.e_2(0f))

    override fun equals(other: Any?): Boolean = this === other || (other is TooltipSettings &&
            tooltipPointerPosition == other.tooltipPointerPosition &&
            distance == other.distance &&
            pointerBasePx.compareTo(other.pointerBasePx) == 0 &&
            pointerLengthPx.compareTo(other.pointerLengthPx) == 0 &&
            pointerCornerRadiusPx.compareTo(other.pointerCornerRadiusPx) == 0 &&
            isRoundingBase == other.isRoundingBase)

    /**
     * Folds each field with multiplier 31 in the same order as equals; the Boolean adds 1 or 0
     * last.
     */
    override fun hashCode(): Int {
        var result = tooltipPointerPosition.hashCode()
        result = result * 31 + distance.hashCode()
        result = result * 31 + pointerBasePx.hashCode()
        result = result * 31 + pointerLengthPx.hashCode()
        result = result * 31 + pointerCornerRadiusPx.hashCode()
        return result * 31 + if (isRoundingBase) 1 else 0
    }

    override fun toString() = "TooltipSettings(tooltipPointerPosition=$tooltipPointerPosition, " +
            "distance=${distance.toString()}, " +
            "pointerBasePx=$pointerBasePx, " +
            "pointerLengthPx=$pointerLengthPx, " +
            "pointerCornerRadiusPx=$pointerCornerRadiusPx, " +
            "isRoundingBase=$isRoundingBase)"
}
