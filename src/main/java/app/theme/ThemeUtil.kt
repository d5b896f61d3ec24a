package app.theme

import android.content.Context
import app.common.ColorUtils

/** Colours of the SDK's theme, read by attribute. */
object ThemeUtil {
    /** The colour the context's theme gives the attribute; 0 when it gives none. */
    @JvmStatic
    fun getAttrColor(context: Context?, attr: Int): Int = ColorUtils.getColor(attr, context)
}
