/*
 * Declares one drawing step that fills the given bounds on a canvas.
 */
package gradient

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/** Draws a shape filling bounds with paint. */
interface ShapeDrawer {
    fun draw(canvas: Canvas, paint: Paint, bounds: RectF)
}
