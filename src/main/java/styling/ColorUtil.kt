/*
 * The five colour lookups all forward to ColorUtils.getColor with the same arguments, so they give
 * identical results. getResourceId resolves a theme attribute itself, and withAlpha and the
 * drawable builders work on packed ARGB ints. createItemList parses the country code data into
 * app.utils.ColorUtils's table on first use, then returns the list that allItems builds.
 */
package styling

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import app.common.ColorUtils

/** Colours and plain backgrounds of the chat's message rows, read from the theme by attribute. */
object ColorUtil {
    /** The colour the context's theme gives the attribute; 0 when it gives none. */
    @JvmStatic
    fun getAttrColor(attr: Int, context: Context?): Int = ColorUtils.getColor(attr, context)

    /** The same colour as [getAttrColor], under the name the cards use. */
    @JvmStatic
    fun getColor(attr: Int, context: Context?): Int = ColorUtils.getColor(attr, context)

    /** The same colour as [getAttrColor], under the name the sliders use. */
    @JvmStatic
    fun resolveColorAttr(attr: Int, context: Context?): Int = ColorUtils.getColor(attr, context)

    /** The same colour as [getAttrColor], under the name the action rows use. */
    @JvmStatic
    fun resolve(attr: Int, context: Context?): Int = ColorUtils.getColor(attr, context)

    /** The same colour as [getAttrColor], under the name the link rows use. */
    @JvmStatic
    fun resolveColor(attr: Int, context: Context?): Int = ColorUtils.getColor(attr, context)

    /** The resource (such as a drawable) the context's theme gives the attribute; 0 when it gives none. */
    @JvmStatic
    fun getResourceId(attr: Int, context: Context?): Int {
        // resolveAttribute, with reference resolving on, follows references to the final value;
        // resourceId stays 0 when the attribute holds a literal such as a raw colour.
        val value = TypedValue()
        // A null context and an attribute the theme does not define both give 0, which no resource
        // uses as its id.
        if (context == null || !context.theme.resolveAttribute(attr, value, true)) return 0
        return value.resourceId
    }

    /** The colour with its alpha set to the percent (0 to 100) of full opacity. */
    @JvmStatic
    fun withAlpha(color: Int, percent: Int): Int {
        // The percent is clamped, then scaled and rounded. For example, 50 gives round(12750 /
        // 100f) = round(127.5) = 128, which is 0x80.
        val alpha = Math.round(percent.coerceIn(0, 100) * 255 / 100f)
        // The old alpha byte is masked away and the new one shifted into the top byte, so
        // 0xFF336699 at 50 percent becomes 0x80336699.
        return (alpha shl 24) or (color and 0x00FFFFFF)
    }

    /** A plain rectangle of the colour. */
    @JvmStatic
    fun createBackground(color: Int): Drawable = GradientDrawable().apply { setColor(color) }

    /** The same plain rectangle as [createBackground], under the name the audio row uses. */
    @JvmStatic
    fun createBackgroundDrawable(color: Int): Drawable = createBackground(color)

    /** A shape of the colour with rounded corners (px), outlined in strokeColor when strokeWidth (px) is above 0. */
    @JvmStatic
    fun createRoundedDrawable(color: Int, radius: Int, strokeWidth: Int, strokeColor: Int): Drawable =
        GradientDrawable().apply {
            setColor(color)
            // The same radius, in pixels, is applied to all four corners.
            cornerRadius = radius.toFloat()
            // A stroke width of 0 or below leaves the shape without an outline, and strokeColor is
            // ignored.
            if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
        }

    /** Dialing codes by country ISO code ("GB" to "+44"), the phone card's default code; null until first parsed. */
    @JvmField
    var countryCodes: java.util.Hashtable<*, *>? = null

    /** Every country's dialing code as an entry of the phone card's code list, sorted by country name. */
    @JvmStatic
    fun createItemList(): ArrayList<com.zoho.livechat.android.models.b_2> {
        // The data is parsed only while the table is null, so later calls reuse the parsed table.
        if (app.utils.ColorUtils.countryCodes == null) {
            @Suppress("UNCHECKED_CAST")
            app.utils.ColorUtils.countryCodes = app.utils.JsonParser.parse(app.listener.FieldTextWatcher.COUNTRY_CODES) as java.util.Hashtable<String, String>
        }
        return app.utils.ColorUtils.allItems()
    }
}
