package app.theme

import android.content.Context
import app.common.ColorUtils

/** Colours of the SDK's theme, read by attribute. */
object ThemeUtil {
    /** The colour the context's theme gives the attribute; 0 when it gives none. */
    @JvmStatic
    fun getAttrColor(context: Context?, attr: Int): Int = ColorUtils.getColor(attr, context)

    /**
     * The colour the context's theme gives the attribute; an alpha from 0 to 1 replaces the
     * colour's own, and any other value (such as -1) keeps it.
     */
    @JvmStatic
    fun getAttributeColor(context: Context?, attr: Int, alpha: Float): Int {
        val color = ColorUtils.getColor(attr, context)
        if (alpha < 0f || alpha > 1f) return color
        return (Math.round(alpha * 255) shl 24) or (color and 0x00FFFFFF)
    }
}
