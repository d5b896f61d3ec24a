package app.display

import android.graphics.Typeface

/** The typefaces the widget's dialogs and lists write in. */
object FontManager {
    /** The widget's regular and bold faces of one family. */
    class Typefaces(@JvmField val regular: Typeface, @JvmField val bold: Typeface)

    private val faces by lazy {
        val family = Typeface.create("sans-serif", Typeface.NORMAL)
        Typefaces(family, Typeface.create(family, Typeface.BOLD))
    }

    /** The widget's typefaces, made once on first use. */
    @JvmStatic
    fun getTypefaces(): Typefaces = faces
}
