/*
 * A single shared instance hands the chat screens their regular typeface, read afresh from
 * app.display.FontManager on every access rather than stored.
 */
package app.chat.core

import android.graphics.Typeface

/** The typefaces the chat's own screens write their text in. */
class FontManager private constructor() {
    /** The chat's regular (body) typeface: the widget's regular face (app.display.FontManager's). */
    val regularTypeface: Typeface
        get() = app.display.FontManager.getTypefaces().regular

    companion object {
        private val instance = FontManager()

        @JvmStatic
        fun getInstance(): FontManager = instance
    }
}
