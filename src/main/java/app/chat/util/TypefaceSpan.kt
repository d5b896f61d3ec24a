/*
 * A span that swaps in a typeface for both drawing and measuring.
 */
package app.chat.util

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Writes the text it spans in the typeface given (the paint's own when none). */
class TypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    /**
     * Drawing and measuring use the same paint change, so the measured widths match the drawn
     * glyphs.
     */
    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        // A null typeface leaves the paint as it is.
        if (typeface != null) paint.typeface = typeface
    }
}
