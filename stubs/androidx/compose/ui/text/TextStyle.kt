// Stand-in for Compose UI's TextStyle (androidx.compose.ui.text, an AAR no registry here serves):
// the size and colour text is set in; merging takes the other style's values where it sets them.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color

/**
 * An unset colour is null here; Compose uses Color.Unspecified.
 */
data class TextStyle(val fontSizeSp: Float = Float.NaN, val color: Color? = null) {
    fun merge(other: TextStyle?): TextStyle = if (other == null) this else TextStyle(
        if (other.fontSizeSp.isNaN()) fontSizeSp else other.fontSizeSp,
        other.color ?: color,
    )

    companion object {
        val Default = TextStyle()
    }
}
