package app.uikit

import android.text.TextUtils
import android.view.View
import java.util.Locale

/** Layout helpers of the chat's lists. */
object ToastHelper {
    /** Whether the device's language is written right to left (start and end swap sides). */
    @JvmStatic
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
