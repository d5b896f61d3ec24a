/*
 * Picks between a day colour and an optional night colour, using the context's current
 * configuration.
 */
package model

import android.content.Context
import android.content.res.Configuration

/** A colour that may differ in dark mode: [resolve] gives the one for the context's mode. */
class ColorSelector(val color: Int, val darkColor: Int?) {
    fun resolve(context: Context): Int {
        // Masking uiMode keeps only the night bits, so an undefined night mode counts as day.
        val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        return if (night && darkColor != null) darkColor else color
    }
}
