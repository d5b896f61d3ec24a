package app.imaging

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/** A text view whose font arrives later. */
class StyledTextView(context: Context) : TextView(context) {
    /** Sets [typeface] when it differs from the current one; true if it changed. */
    fun applyTypeface(typeface: Typeface?): Boolean {
        // Null or an equal typeface leaves the view untouched and returns false.
        if (typeface == null || typeface == this.typeface) return false
        this.typeface = typeface
        return true
    }

    /** Lays the text out again; [force] also redraws at once. */
    fun relayout(force: Boolean) {
        requestLayout()
        // invalidate asks for a redraw on top of the layout pass.
        if (force) invalidate()
    }
}
