package app.fonts

import android.content.res.Resources

/** The typefaces the SDK's lists are drawn with, and sizes in pixels. */
object FontManager {
    /** The widget's regular and bold faces (app.display.FontManager's). */
    @JvmStatic
    fun fonts(): app.display.FontManager.Typefaces = app.display.FontManager.getTypefaces()

    /** Density-independent pixels to pixels, by the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
