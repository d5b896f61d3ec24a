/*
 * Walks a LayoutElement tree recursively and draws each rectangle twice on the scope's canvas,
 * first filled and then with a one-pixel stroke; the two Paints are made once per call and shared
 * by every element.
 */
package app.preferences2

import android.graphics.Paint
import debugging.LayoutElement
import drawing.DrawScope

/** Draws a captured layout: each element a filled, outlined rectangle. */
object CanvasPainter {
    /** Draws [element] and its children at [scale], filled with [fill] and outlined in [stroke] (ARGB). */
    @JvmStatic
    fun drawElement(scope: DrawScope, element: LayoutElement, scale: Float, fill: Int, stroke: Int) {
        val canvas = scope.drawContext.canvas
        val fillPaint = Paint().apply { style = Paint.Style.FILL; color = fill }
        val strokePaint = Paint().apply { style = Paint.Style.STROKE; color = stroke; strokeWidth = 1f }
        fun draw(e: LayoutElement) {
            // Children use their own x and y with no parent offset; for example, x 10, width 20
            // and scale 2 give left 20 and right 60.
            val left = e.x * scale
            val top = e.y * scale
            val right = (e.x + e.width) * scale
            val bottom = (e.y + e.height) * scale
            canvas.drawRect(left, top, right, bottom, fillPaint)
            canvas.drawRect(left, top, right, bottom, strokePaint)
            // Children are drawn after their parent, so they cover it.
            e.children.forEach { draw(it) }
        }
        draw(element)
    }
}
