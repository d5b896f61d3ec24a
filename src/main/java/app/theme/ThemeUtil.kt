/*
 * Reads colours, numbers and drawables from a context's theme by attribute. Every colour lookup
 * goes through app.common.ColorUtils.getColor, and getAttributeColor may then overwrite only the
 * alpha byte; resolveColor is the same call under another name. tintedDrawable hands its work to
 * the chat theme's helper, while getDrawableWithAlpha mutates its own drawable before it changes
 * the alpha.
 */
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
        // E.g. alpha 0.5 rounds 127.5 up to 128, so 0xFF336699 becomes 0x80336699; the low 24 bits
        // are kept as they are.
        return (Math.round(alpha * 255) shl 24) or (color and 0x00FFFFFF)
    }

    /** The colour the context's theme gives the attribute, its alpha taken as [getAttributeColor] takes it. */
    @JvmStatic
    fun resolveColor(context: Context?, attr: Int, alpha: Float): Int = getAttributeColor(context, attr, alpha)

    /** The drawable resource, a copy of its own, tinted in the colour. */
    @JvmStatic
    fun tintedDrawable(context: Context, resId: Int, color: Int): android.graphics.drawable.Drawable? =
        app.chat.theme.ThemeUtil.getTintedDrawable(context, resId, color)

    /** The number the context's theme gives the attribute; the default when it gives none. */
    @JvmStatic
    fun getThemeFloat(context: Context?, attr: Int, defaultValue: Float): Float {
        val value = android.util.TypedValue()
        // A null context, or an attribute the theme cannot resolve even after following
        // references, gives the default.
        if (context == null || !context.theme.resolveAttribute(attr, value, true)) return defaultValue
        // Only a float-typed value is read; a dimension or an integer under the same attribute
        // also gives the default.
        return if (value.type == android.util.TypedValue.TYPE_FLOAT) value.float else defaultValue
    }

    /** The drawable resource with an alpha from 0 to 1; any other value (such as -1) keeps its own. */
    @JvmStatic
    fun getDrawableWithAlpha(context: Context, resId: Int, alpha: Float): android.graphics.drawable.Drawable? {
        // mutate() keeps the alpha change on this drawable alone, not on others loaded from the
        // same resource; a null drawable gives null.
        val drawable = context.resources.getDrawable(resId, context.theme)?.mutate() ?: return null
        // Alpha 1 gives 255 and 0.5 gives 128.
        if (alpha in 0f..1f) drawable.alpha = Math.round(alpha * 255)
        return drawable
    }
}
