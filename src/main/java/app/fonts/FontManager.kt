package app.fonts

import android.content.res.Resources
import android.graphics.Typeface

/** The typefaces the SDK's lists are drawn with, and sizes in pixels. */
object FontManager {
    /** The regular and bold faces of one font family. */
    class Fonts(val regular: Typeface, val bold: Typeface)

    private val fonts: Fonts by lazy {
        Fonts(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD))
    }

    @JvmStatic
    fun fonts(): Fonts = fonts

    /** Density-independent pixels to pixels, by the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
