package app.theme

import android.content.Context

/** Colours of the SDK's theme for screens outside the widget (a Custom Tab's toolbar). */
object ColorUtils {
    /** The toolbar colour the context's theme gives (the attribute the app's Custom Tabs use); 0 when it gives none. */
    @JvmStatic
    fun resolveColor(context: Context?): Int = app.common.ColorUtils.getColor(2130970553, context)
}
