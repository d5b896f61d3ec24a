package app.support

import android.content.res.Resources
import kotlin.math.roundToInt

/** Sizes in pixels. */
object DimenUtil {
    /** Density-independent pixels to whole pixels, by the screen's density. */
    @JvmStatic
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
