/*
 * Span that reserves no margin and draws nothing. On the layout's last line, when that line is
 * ellipsized, it shifts the canvas horizontally by the sum of the left and right ellipsis offsets
 * from LayoutHelper.
 */
package app.util2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import textlayout.TextConfig

class EllipsisLeadingMarginSpan : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        direction: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || p == null) return

        val line = layout.getLineForOffset(start)
        val isLastLine = line == layout.lineCount - 1
        if (!isLastLine) return

        val textConfig = TextConfig.current
        // A last line without ellipsis also returns with no translation; the canvas is
        // dereferenced only in this branch.
        if (layout.getEllipsisCount(line) > 0) {
            val leftEllipsisOffset = LayoutHelper.getLeftEllipsisOffset(layout, line, p)
            val totalOffset = leftEllipsisOffset +
                    LayoutHelper.getRightEllipsisOffset(layout, line, p)
            if (totalOffset == 0f) return
            // рухаємо Canvas по горизонталі
            c!!.translate(totalOffset, 0f)
        }
    }

}
