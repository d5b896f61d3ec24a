package app.support

import android.content.res.Resources
import kotlin.math.roundToInt

/** Sizes in pixels. */
object DimenUtil {
    /** Density-independent pixels to whole pixels, by the screen's density. */
    @JvmStatic
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** The same whole pixels as [toPx], under the name the chat's rows use. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = toPx(dp)

    /** A fractional dp (such as 1.5) to whole pixels, by the screen's density. */
    @JvmStatic
    fun floatDpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** Density-independent pixels to pixels, unrounded. */
    @JvmStatic
    fun dpToPxFloat(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
