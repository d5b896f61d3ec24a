/*
 * Holds a laid-out shape's outline path. Its static helpers pack a transform origin into one Long
 * and fill an outline with one packed colour through the drawing scope.
 */
package app.graphics

import app.drawscope.DrawingScope
import app.ui.LayerOrigin

/** A shape laid out at a size: its outline [path]. */
class ShapeOutline(@JvmField val path: OutlinePath) {
    companion object {
        /** A layer's transform origin, [x] and [y] as fractions of its size, packed in one Long. */
        @JvmStatic
        fun packOrigin(x: Float, y: Float): Long = LayerOrigin(x, y).packedValue

        /** Fills [outline] with the packed [color]. */
        @JvmStatic
        fun draw(scope: DrawingScope, outline: ShapeOutline, color: Long) {
            // The fill is a SolidFill of the packed colour, drawn at full alpha with no colour
            // filter.
            DrawingScope.drawPath(scope, outline.path, SolidFill(color), 1f, null, 60)
        }
    }
}
