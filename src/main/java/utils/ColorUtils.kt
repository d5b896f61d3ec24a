package utils

import android.content.Context

/** Colours the launcher's bubble is painted in. */
object ColorUtils {
    /** The colour resource's value under the context's theme. */
    @JvmStatic
    fun resolve(colorRes: Int, context: Context): Int = context.resources.getColor(colorRes, context.theme)

    /** The name of the context's theme, "DARK" or "LIGHT": the built [app.common.ColorUtils.getThemeName]. */
    @JvmStatic
    fun getThemeMode(context: Context?): String = app.common.ColorUtils.getThemeName(context)
}
