/*
 * Insets drawing by translating the canvas and rewriting the context's packed size, so later
 * drawing sees a smaller area.
 */
package app.helpers

import drawing.DrawContext

/**
 * Moves and shrinks the area drawn in: inset(left, top, right, bottom) moves the origin by left
 * and top and takes left plus right from the width, top plus bottom from the height; the same
 * call with the values negated undoes it.
 */
class ListenerBinder(private val context: DrawContext) {
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        context.canvas.translate(left, top)
        val width = Float.fromBits((context.size ushr 32).toInt()) - left - right
        val height = Float.fromBits(context.size.toInt()) - top - bottom
        // Width goes back into the high 32 bits. Height's bits are masked into the low 32 so that
        // their sign extension cannot overwrite the width.
        context.size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
