/*
 * Turns theme attributes, colours and the night-mode flag into what the widget's views use: colour
 * ints, ripple and rounded backgrounds, and a theme name. Each method stands alone, and no state
 * is kept between calls.
 */
package app.common

import android.content.Context
import android.util.TypedValue

/** Colours read from the SDK's theme. */
object ColorUtils {
    /**
     * The colour the context's theme gives the attribute, following a reference to a colour
     * resource. Without a context, or when the theme does not set the attribute, it is 0
     * (transparent).
     */
    @JvmStatic
    fun getColor(attr: Int, context: Context?): Int {
        // With no context there is no theme, so 0 comes back, the same as for an unset attribute;
        // callers can't tell the two apart.
        val theme = context?.theme ?: return 0
        val value = TypedValue()
        if (!theme.resolveAttribute(attr, value, true)) return 0
        // A value typed as a colour holds the colour in data; otherwise its resource id, such as a
        // colour state list file, is looked up with this theme.
        return if (value.resourceId != 0 && value.type !in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            context.resources.getColor(value.resourceId, theme)
        } else {
            value.data
        }
    }

    /**
     * The words of the conversation list's times, by bucket: even places are units written after
     * a count ("5 hours ago"), odd places stand alone; the last is the unit of a chat's timer.
     */
    @JvmStatic
    val timeUnitLabels = arrayOf(
        " seconds", "1 minute ago", " minutes", "1 hour ago", " hours", "Yesterday",
        " days", "Last week", " weeks", "Last month", " months", "Last year", " mins"
    )

    /** A background in the colour that ripples in the same colour when pressed. */
    @JvmStatic
    fun ripple(color: Int): android.graphics.drawable.Drawable =
        android.graphics.drawable.RippleDrawable(
            android.content.res.ColorStateList.valueOf(color),
            android.graphics.drawable.GradientDrawable().apply {
                setColor(color)
                // GradientDrawable caps the radius at half the shorter side, so 1000 gives a pill
                // or circle.
                cornerRadius = 1000f
            },
            null
        )

    /** A filled shape of the colour with rounded corners, outlined in strokeColor when strokeWidth is above 0. */
    @JvmStatic
    fun withCornerRadius(color: Int, radius: Float, strokeColor: Int, strokeWidth: Int): android.graphics.drawable.Drawable =
        android.graphics.drawable.GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
            // At width 0 the strokeColor is ignored; (white, 8f, grey, 2) gives a white fill with
            // a 2 px grey outline.
            if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
        }

    /** The name of the theme the context is drawn in: "DARK" in night mode, else "LIGHT". */
    @JvmStatic
    fun getThemeName(context: Context?): String {
        // A null context gives 0, UI_MODE_NIGHT_UNDEFINED, which is not YES, so the answer is
        // LIGHT.
        val nightMode = (context?.resources?.configuration?.uiMode ?: 0) and android.content.res.Configuration.UI_MODE_NIGHT_MASK
        return if (nightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES) "DARK" else "LIGHT"
    }
}
