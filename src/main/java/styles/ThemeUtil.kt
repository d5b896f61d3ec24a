package styles

import android.content.Context

/** Colours of the chat's theme, read by attribute, as the chat's rows ask for them. */
object ThemeUtil {
    /**
     * The colour the context's theme gives the attribute; an alpha from 0 to 1 replaces the
     * colour's own, and any other value (such as -1) keeps it.
     */
    @JvmStatic
    fun getAttrColor(context: Context?, attr: Int, alpha: Float): Int = app.theme.ThemeUtil.getAttributeColor(context, attr, alpha)
}
