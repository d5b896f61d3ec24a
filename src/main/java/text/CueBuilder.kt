/*
 * Mutable fields that build copies into an immutable Cue. The builder can be reused, and each
 * build takes the values current at that moment.
 */
package text

import android.graphics.Bitmap
import android.text.Layout

/** Builds a [Cue]; values left unset stay Float.MIN_VALUE or null. */
class CueBuilder {
    var text: CharSequence? = null
    var image: Bitmap? = null
    var line = Float.MIN_VALUE
    var lineIsPercent = false
    var position = Float.MIN_VALUE
    var size = Float.MIN_VALUE
    var textAlignment: Layout.Alignment? = null
    var vertical: String? = null

    fun build() = Cue(text, image, line, lineIsPercent, position, size, textAlignment, vertical)
}
