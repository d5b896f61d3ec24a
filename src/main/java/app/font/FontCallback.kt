/*
 * Callback interface for a font load, with one method for success and one for failure.
 */
package app.font

import android.graphics.Typeface

/** Told when a font asked for has been loaded, or why it could not be. */
interface FontCallback {
    fun onFontRetrieved(typeface: Typeface)

    /** [reason] is the font provider's failure code. */
    fun onRetrievalFailed(reason: Int)
}
