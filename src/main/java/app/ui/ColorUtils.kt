package app.ui

import android.content.Context
import app.common.ColorUtils as ThemeColors

/** Colours of the SDK's theme for text such as links. */
object ColorUtils {
    /** The colour the context's theme gives the attribute; 0 when it gives none. */
    @JvmStatic
    fun getColorFromAttr(attr: Int, context: Context?): Int = ThemeColors.getColor(attr, context)

    /** The theme's accent colour, which links and progress indicators take. */
    @JvmStatic
    fun getThemeColor(context: Context?): Int = ThemeColors.getColor(android.R.attr.colorAccent, context)

    /** A plain background of the colour. */
    @JvmStatic
    fun createBackgroundDrawable(color: Int): android.graphics.drawable.Drawable =
        android.graphics.drawable.GradientDrawable().apply { setColor(color) }
}
