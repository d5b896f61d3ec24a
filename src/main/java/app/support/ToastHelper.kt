/*
 * Reads the default locale's layout direction on every call, so the next call after a locale
 * change sees it.
 */
package app.support

import android.text.TextUtils
import android.view.View
import java.util.Locale

/** Whether the screen runs right to left in the visitor's language (swipes then go left). */
object ToastHelper {
    @JvmStatic
    fun isEnabled(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
