/*
 * Computes how far to shift an ellipsized line so its ellipsis stays inside the layout, one method
 * for left-to-right paragraphs and one for right-to-left. Each measures the visible text up to the
 * ellipsis plus the ellipsis glyph drawn with the given paint, and then takes the spare width from
 * the layout's width. Centered lines get half of the spare width; other alignments get all of it.
 * Any other line gives 0.
 */
package app.util2

import android.graphics.Paint
import android.text.Layout

/** How far an ellipsized line's content is to be shifted so that the ellipsis shows (EllipsisLeadingMarginSpan). */
object LayoutHelper {
    /**
     * Returns the horizontal offset for the content
     * if there are ellipsized characters at the specific [line]
     * line and the text is in LTR.
     */
    @JvmStatic
    fun getLeftEllipsisOffset(layout: Layout, line: Int, ellipsizeText: Paint): Float {
        // A negative line left means the line was shifted left for the ellipsis. Only LTR lines
        // (direction 1) are handled here.
        return layout.getLineLeft(line).let { left ->
            if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(
                    line
                ) == 1 && left < 0
            ) {
                // The x of the first ellipsized character, measured from the line's own left edge.
                val ellipsisEnd =
                    layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(
                        line
                    )) - left
                // Width of the visible text up to the ellipsis plus the width of the ellipsis
                // glyph itself.
                val ellipsisWidth = ellipsisEnd + ellipsizeText.measureText("\u2026")
                // Example: width 300, left -40, ellipsisEnd 200 and a glyph 10 wide give 210; a
                // start-aligned line moves 40 + 90 = 130, a centered one 40 + 45 = 85.
                val paragraphAlignment = layout.getParagraphAlignment(line)
                // Centered lines split the spare width on both sides, so only half of it is added.
                if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) {
                    Math.abs(left) + (layout.width - ellipsisWidth) / 2
                } else {
                    Math.abs(left) + (layout.width - ellipsisWidth)
                }
            } else {
                // No ellipsis, a right-to-left paragraph, or a line not shifted left: no offset.
                0f
            }
        }
    }

    /**
     * Returns the horizontal offset for the content
     * if there are ellipsized characters at the specific [line]
     * line and the text is in RTL layout.
     */
    @JvmStatic
    fun getRightEllipsisOffset(layout: Layout, line: Int, ellipsizeText: Paint): Float {
        // Only RTL lines (direction -1) whose right edge goes past the layout width are adjusted.
        if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(
                line
            ) == -1 && layout.width < layout.getLineRight(
                line
            )
        ) {
            // Here the distance is measured back from the line's right edge, where right-to-left
            // text starts.
            val ellipsisEnd =
                layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(
                    line
                ))
            // Example: line right 340, ellipsis at 150 and a glyph 10 wide give 200.
            val ellipsisWidth =
                (layout.getLineRight(line) - ellipsisEnd) + ellipsizeText.measureText("\u2026")
            val paragraphAlignment = layout.getParagraphAlignment(line)
            if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) {
                // With width 300 and line right 340 this gives -40 - 50 = -90; the non-centered
                // branch gives -40 - 100 = -140.
                return layout.width - layout.getLineRight(line) - (layout.width - ellipsisWidth) / 2
            } else {
                return layout.width - layout.getLineRight(line) - (layout.width - ellipsisWidth)
            }
        }
        // No ellipsis, a left-to-right paragraph, or a line that fits: no offset.
        return 0f
    }
}
