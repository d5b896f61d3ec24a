/*
 * Keeps a child at a set width-to-height ratio, unless a fixed width or height overrides one side.
 * The intrinsic-size queries derive one side from the other through `ratio`. `measure` packs a
 * preferred size into a Long, with width in the high 32 bits and height in the low 32 bits, then
 * unpacks it into exact constraints for the child. `contentMode` decides in `measure` whether the
 * mismatched side grows (Fill) or shrinks (Fit). `equals` and `hashCode` use `ratio` rather than
 * the two ratio parts, so 2:1 and 4:2 compare equal.
 */
package app.layout

import R1.O_2
import intrinsics.IntrinsicScope
import measuring.MeasureContext
import measuring.MeasureOutcome
import measuring.SizingModifier
import numbers.Rounding
import app.effects.PlacementBlock
import styling.ContentMode
import units.Checks
import units.ConstraintValues
import units.ConstraintsFactory
import units.SizeValues

class AspectRatioModifier(
    val contentMode: ContentMode,
    val ratioWidth: Float,
    val ratioHeight: Float,
    val fixedWidth: Int?,
    val fixedHeight: Int?
) : SizingModifier {
    /**
     * Derived once in init as ratioWidth / ratioHeight. For example, 16 and 9 give about 1.778.
     */
    val ratio: Float

    init {
        // `require` throws IllegalArgumentException for zero, negative or NaN parts, so `ratio` is
        // always finite and positive.
        require(ratioWidth > 0) { "ratioWidth $ratioWidth must be > 0" }
        require(ratioHeight > 0) { "ratioHeight $ratioHeight must be > 0" }
        ratio = ratioWidth / ratioHeight

    }

    override fun hashCode(): Int {
        var result = ratio.hashCode()
        result = 31 * result + contentMode.hashCode()
        // The fixed sizes are added without a 31 multiplier, so fixed sizes of (100, 50) and (50,
        // 100) hash alike. `equals` still tells them apart.
        result += (fixedWidth?.hashCode() ?: 0)
        result += (fixedHeight?.hashCode() ?: 0)
        return result
    }

    override fun maxIntrinsicWidth(
        scope: IntrinsicScope,
        measurable: O_2,
        h: Int
    ): Int {
        // A fixed width is used as is, regardless of the ratio.
        val fixedWidth = fixedWidth
        if (fixedWidth != null) {
            return fixedWidth
        }
        // An unbounded height cannot be scaled, so the query goes to the child's `u` with the same
        // value.
        if (h == Int.MAX_VALUE) {
            return measurable.u(h)
        }

        // With a fixed height: width = fixedHeight * ratio
        val ratio =  ratio
        val fixedHeight = fixedHeight
        if (fixedHeight != null) {
            // For example, a fixedHeight of 90 with a 16:9 ratio gives round(90 * 1.778) = 160.
            return Rounding.round(fixedHeight * ratio)
        }

        // Otherwise: width = height * ratio
        return Rounding.round(h * ratio)
    }

    override fun maxIntrinsicHeight(
        scope: IntrinsicScope,
        measurable: O_2,
        w: Int
    ): Int {
        // A fixed height is used as is, regardless of the ratio.
        val fixedHeight = fixedHeight
        if (fixedHeight != null) {
            return fixedHeight
        }
        // An unbounded width cannot be scaled, so the query goes to the child's `V` unchanged.
        if (w == Int.MAX_VALUE) {
            return measurable.V(w)
        }

        // With a fixed width: height = fixedWidth / ratio
        val ratio =  ratio
        val fixedWidth = fixedWidth
        if (fixedWidth != null) {
            // For example, a fixedWidth of 160 with a 16:9 ratio gives round(160 / 1.778) = 90.
            return Rounding.round(fixedWidth / ratio)
        }

        // Otherwise: height = width / ratio
        return Rounding.round(w / ratio)
    }

    override fun minIntrinsicWidth(
        scope: IntrinsicScope,
        measurable: O_2,
        h: Int
    ): Int {
        // A fixed width is used as is, regardless of the ratio.
        val fixedWidth = fixedWidth
        if (fixedWidth != null) {
            return fixedWidth
        }
        if (h == Int.MAX_VALUE) {
            return measurable.a0(h)
        }

        // width = height * ratio
        return Rounding.round(h * ratio)
    }

    override fun minIntrinsicHeight(
        scope: IntrinsicScope,
        measurable: O_2,
        w: Int
    ): Int {
        // A fixed height is used as is, regardless of the ratio.
        val fixedHeight = fixedHeight
        if (fixedHeight != null) {
            return fixedHeight
        }
        if (w == Int.MAX_VALUE) {
            return measurable.P(w)
        }

        // height = width / ratio
        val ratio =  ratio
        // Unlike maxIntrinsicHeight, this method does not consult fixedWidth. With w = 180 and
        // ratio 2, it returns 90.
        return Rounding.round(w / ratio)
    }

    override fun measure(
        measureScope: MeasureContext,
        measurable: O_2,
        constraints: Long
    ): MeasureOutcome {
        // Preferred size, packed as width in the high and height in the low 32 bits
        val fixedWidth = fixedWidth
        val fixedHeight = fixedHeight
        // When both fixed sizes are set, they are used exactly and the ratio is ignored. For
        // example, 100 and 50 pack to (100 shl 32) or 50.
        val sizeByPreference = if (fixedWidth != null && fixedHeight != null) {
            (fixedWidth.toLong() shl 32) or (fixedHeight.toLong() and 0xFFFF_FFFFL)
        } else {
            val heightConstraints = ConstraintValues.maxHeight(constraints)
            val isConstrained = ConstraintValues.maxHeight(constraints) != Int.MAX_VALUE
            // When only fixedHeight is set, it plays no part in measure; the width comes from the
            // constraints' max width.
            val targetWidth = fixedWidth ?: ConstraintValues.maxWidth(constraints)

            // Without a height bound: height = width / ratio
            val ratio =  ratio
            // A bounded max height is taken as is. Otherwise the height follows from the width,
            // truncated: a width of 300 with ratio 2 gives 150.
            val layoutHeight = if (isConstrained) {
                heightConstraints
            } else {
                (targetWidth / ratio).toInt()
            }

            // Take or preserve the width
            val boundedWidth = targetWidth

            // Fill grows and Fit shrinks the side that breaks the ratio
            val targetRatio =  ratio
            // This is the aspect of the available box, compared against `ratio` to choose which
            // side to adjust.
            val targetCurrentRatio = boundedWidth.toDouble() / layoutHeight
            val sizeByPreference = when (contentMode) {
                ContentMode.Fill -> {
                    // Fill keeps the side that already covers the ratio and enlarges the other.
                    // For example, a 300x100 box with ratio 2 has aspect 3 > 2, so the width is
                    // kept and the height becomes round(300 * 1 / 2) = 150, giving 300x150.
                    if (targetCurrentRatio > targetRatio) {
                        (boundedWidth.toLong() shl 32) or
                            (Rounding.round(boundedWidth * ratioHeight / ratioWidth).toLong() and 0xFFFF_FFFFL)
                    } else {
                        (Rounding.round(layoutHeight * ratioWidth / ratioHeight).toLong() shl 32) or
                            (layoutHeight.toLong() and 0xFFFF_FFFFL)
                    }
                }

                ContentMode.Fit -> {
                    // Fit keeps the side that limits the ratio and shrinks the other. For example,
                    // a 100x100 box with ratio 2 has aspect 1 < 2, so the width is kept and the
                    // height becomes 50, giving 100x50.
                    if (targetCurrentRatio < targetRatio) {
                        (boundedWidth.toLong() shl 32) or
                            (Rounding.round(boundedWidth * ratioHeight / ratioWidth).toLong() and 0xFFFF_FFFFL)
                    } else {
                        (Rounding.round(layoutHeight * ratioWidth / ratioHeight).toLong() shl 32) or
                            (layoutHeight.toLong() and 0xFFFF_FFFFL)
                    }
                }
            }
            sizeByPreference
        }

        // A packed value of 0, meaning 0x0, falls back to the incoming constraints instead of
        // forcing a zero size.
        val constrainedSize = if (!SizeValues.areEqual(sizeByPreference, 0L)) {

            val targetWidth = (sizeByPreference shr 32).toInt()
            val targetHeight = (sizeByPreference and 0xFFFF_FFFFL).toInt()
            // A negative side, for example from a rounded value that does not fit in 32 bits, is
            // reported through Checks.fail.
            if (!(targetWidth >= 0 && targetHeight >= 0)) {
                Checks.fail("width and height must be >= 0")
            }

            // Measure with exactly the preferred width and height
            ConstraintsFactory.create(targetWidth, targetWidth, targetHeight, targetHeight)
        } else {
            constraints
        }

        val size = measurable.y(constrainedSize)
        // The reported layout size is whatever `y` returns, which can differ from the preferred
        // size when the constraints were passed through unchanged.
        return MeasureContext.layout(measureScope, size.width, size.height, PlacementBlock(size, 3))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val that = other as? AspectRatioModifier ?: return false
        // Comparing `ratio` instead of the parts makes 16:9 equal to 32:18, which matches
        // hashCode.
        if (ratio != that.ratio) return false
        if (contentMode != that.contentMode) return false
        if (fixedWidth != that.fixedWidth) return false

        return fixedHeight == that.fixedHeight
    }

    /**
     * Log output shows this label text, not the class name.
     */
    override fun toString(): String = "AspectRatioContentModeModifier(" +
        "contentMode=$contentMode" +
        "ratioWidth=$ratioWidth, " +
        "ratioHeight=$ratioHeight, " +
        "fixedWidth=$fixedWidth," +
        "fixedHeight=$fixedHeight)"

}
