/*
 * Supplies pixel sizes and corner radii to ChatFragment as zero-argument functions. Each shared
 * instance in the companion object carries a fixed kind, and invoke computes that kind's value
 * again on every call, either by converting a dp amount or by reading one of ChatFragment's static
 * dimensions.
 */
package app.chat.ui4

import app.support.DimenUtil
import kotlin.jvm.internal.Lambda

/** Lazily computed dimensions; [kind] selects which value is produced. */
class DimensionProvider(arity: Int, private val kind: Int) : Lambda<Any>(arity), () -> Any {
    /**
     * Kinds 0 to 7 return a Float and any other kind returns a FloatArray, so callers must cast to
     * the type their instance produces.
     */
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> DimenUtil.dpToPxFloat(10)
            1 -> ChatFragment.dimensionSmall().toFloat()
            2 -> DimenUtil.dpToPxFloat(12)
            3 -> ChatFragment.dimensionMedium().toFloat()
            4 -> DimenUtil.dpToPxFloat(16)
            5 -> DimenUtil.dpToPxFloat(20)
            // itemSpacing holds a Number, which is cut to an Int before becoming a Float, so any
            // fraction is lost.
            6 -> (ChatFragment.itemSpacing.value as Number).toInt().toFloat()
            7 -> DimenUtil.dpToPxFloat(8)
            // Radii with only the top corners rounded
            8 -> floatArrayOf(ChatFragment.topCornerRadius(), ChatFragment.topCornerRadius(), ChatFragment.topCornerRadius(), ChatFragment.topCornerRadius(), 0.0f, 0.0f, 0.0f, 0.0f)
            else -> floatArrayOf(ChatFragment.largeTopCornerRadius(), ChatFragment.largeTopCornerRadius(), ChatFragment.largeTopCornerRadius(), ChatFragment.largeTopCornerRadius(), 0.0f, 0.0f, 0.0f, 0.0f)
        }
    }

    /**
     * Arity 0 matches the () -> Any signature; these instances are the only way the kinds are used
     * here.
     */
    companion object {
        @JvmField
        val SPACING_10 = DimensionProvider(0, 0)

        @JvmField
        val DIMENSION_SMALL = DimensionProvider(0, 1)

        @JvmField
        val SPACING_12 = DimensionProvider(0, 2)

        @JvmField
        val DIMENSION_MEDIUM = DimensionProvider(0, 3)

        @JvmField
        val SPACING_16 = DimensionProvider(0, 4)

        @JvmField
        val SPACING_20 = DimensionProvider(0, 5)

        @JvmField
        val ITEM_SPACING = DimensionProvider(0, 6)

        @JvmField
        val SPACING_8 = DimensionProvider(0, 7)

        @JvmField
        val TOP_CORNER_RADII = DimensionProvider(0, 8)

        @JvmField
        val LARGE_TOP_CORNER_RADII = DimensionProvider(0, 9)
    }
}
