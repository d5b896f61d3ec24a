package app.graphics

import android.graphics.drawable.Drawable
import styling.ColorUtil
import kotlin.math.roundToInt

/** Backgrounds drawn in colours, for the chat's cards. */
object ColorUtils {
    /**
     * A background filled in color, its corners rounded by radius (px) and outlined strokeWidth
     * (px) wide in strokeColor: the cards' rounded drawable ([ColorUtil.createRoundedDrawable]).
     */
    @JvmStatic
    fun roundedBackground(color: Int, radius: Float, strokeWidth: Int, strokeColor: Int): Drawable =
        ColorUtil.createRoundedDrawable(color, radius.roundToInt(), strokeWidth, strokeColor)
}
