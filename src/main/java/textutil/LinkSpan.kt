/*
 * A URLSpan that draws its text with its own settings.
 */
package textutil

import android.text.TextPaint
import android.text.style.URLSpan

/** A link of a label: underlined or not, in [color] (the text's own colour when null). */
class LinkSpan(url: String, private val underline: Boolean, private val color: Int?) : URLSpan(url) {
    /**
     * Underline is always set, even to false; a null colour keeps the paint's.
     */
    override fun updateDrawState(paint: TextPaint) {
        paint.isUnderlineText = underline
        color?.let { paint.color = it }
    }
}
