package app.chat.core

import android.graphics.Typeface

/** The typefaces the chat's own screens write their text in. */
class FontManager private constructor() {
    /** The chat's regular (body) typeface: the system's sans-serif at normal weight. */
    val regularTypeface: Typeface by lazy { Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) }

    companion object {
        private val instance = FontManager()

        @JvmStatic
        fun getInstance(): FontManager = instance
    }
}
