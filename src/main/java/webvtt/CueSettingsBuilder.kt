/*
 * Collects one cue's settings during parsing, then copies them into a CueBuilder, mapping align
 * names to text alignments.
 */
package webvtt

import android.text.Layout
import text.CueBuilder

/** The settings of one WebVTT cue as they are read, and its text; toCueBuilder makes the cue. */
class CueSettingsBuilder {
    var text: CharSequence? = null
    /**
     * Float.MIN_VALUE is the starting value and stays when the cue gives no such setting.
     */
    var line = Float.MIN_VALUE
    var lineIsPercent = false
    var position = Float.MIN_VALUE
    var size = Float.MIN_VALUE
    var align: String = "center"
    var vertical: String? = null

    fun toCueBuilder() = CueBuilder().also {
        it.text = text
        it.line = line
        it.lineIsPercent = lineIsPercent
        it.position = position
        it.size = size
        it.vertical = vertical
        // Unknown align words fall back to centre, the same as the default.
        it.textAlignment = when (align) {
            "start", "left" -> Layout.Alignment.ALIGN_NORMAL
            "end", "right" -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_CENTER
        }
    }
}
