package text

import android.graphics.Bitmap
import android.text.Layout

/**
 * A subtitle cue: its text (or image), where it sits (line and position as fractions, or unset as
 * Float.MIN_VALUE), its width as a fraction and how its text is aligned.
 */
data class Cue(
    val text: CharSequence?,
    val image: Bitmap?,
    val line: Float,
    val lineIsPercent: Boolean,
    val position: Float,
    val size: Float,
    val textAlignment: Layout.Alignment?,
    val vertical: String?,
)
