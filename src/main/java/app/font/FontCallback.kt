package app.font

import android.graphics.Typeface

/** Told when a font asked for has been loaded. */
fun interface FontCallback {
    fun onFontRetrieved(typeface: Typeface)
}
