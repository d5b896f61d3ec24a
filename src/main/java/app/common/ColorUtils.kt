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
        val theme = context?.theme ?: return 0
        val value = TypedValue()
        if (!theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0 && value.type !in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            context.resources.getColor(value.resourceId, theme)
        } else {
            value.data
        }
    }
}
