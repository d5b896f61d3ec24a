/*
 * Builds rounded shapes as data classes, so shapes with equal values are equal. For example,
 * corners with defaults 5 (bits 1 and 4) sets the top start and bottom end corners to 0 and keeps
 * the other two.
 */
package shapes

import androidx.compose.ui.graphics.Shape

/** Rounded-corner shapes. */
object RoundedShapes {
    /** Corners given in dp, clockwise from the top start. */
    data class RoundedCorners(val topStart: Float, val topEnd: Float, val bottomEnd: Float, val bottomStart: Float) : Shape

    /** Every corner rounded by [percent] of the shorter side. */
    data class PercentCorners(val percent: Int) : Shape

    /** Bits of [defaults] mark corners left at 0 dp: 1 top start, 2 top end, 4 bottom end, 8 bottom start. */
    @JvmStatic
    fun corners(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float, defaults: Int): Shape =
        RoundedCorners(
            if ((defaults and 1) != 0) 0f else topStart,
            if ((defaults and 2) != 0) 0f else topEnd,
            if ((defaults and 4) != 0) 0f else bottomEnd,
            if ((defaults and 8) != 0) 0f else bottomStart,
        )

    /**
     * Clamps the percent to the range 0 to 100: 150 becomes 100 and -5 becomes 0.
     */
    @JvmStatic
    fun percent(percent: Int): Shape = PercentCorners(percent.coerceIn(0, 100))
}
