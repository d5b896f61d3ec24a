package common

import app.display.FontManager
import units.DisplayUnits

/** Sizes and faces the chat's message rows are drawn with. */
object ThemeHelper {
    /** Density-independent pixels to whole pixels, by the screen's density (as [DisplayUnits.dpToPx]). */
    @JvmStatic
    fun dpToPx(dp: Float): Int = DisplayUnits.dpToPx(dp)

    /** The widget's regular and bold faces. */
    @JvmStatic
    fun getTypefaces(): FontManager.Typefaces = FontManager.getTypefaces()
}
