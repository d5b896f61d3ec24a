package common

import android.content.res.Resources
import app.display.FontManager

/** Sizes and faces the chat's message rows are drawn with. */
object ThemeHelper {
    /** Density-independent pixels to whole pixels, by the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    /** The widget's regular and bold faces. */
    @JvmStatic
    fun getTypefaces(): FontManager.Typefaces = FontManager.getTypefaces()
}
