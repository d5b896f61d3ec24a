/*
 * Converts dp to whole pixels with the system display's density: 10dp at density 2.5 gives 25.
 */
package units

import android.content.res.Resources

object DisplayUnits {
    /** Pixels of dp on this device's display, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
