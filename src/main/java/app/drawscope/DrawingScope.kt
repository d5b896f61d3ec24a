/*
 * Draws a path on a canvas, where a bit mask picks which arguments keep their defaults.
 */
package app.drawscope

import android.graphics.Canvas
import android.graphics.Paint
import app.graphics.OutlinePath
import app.graphics.SolidFill

/** A scope that draws on a [canvas]. */
interface DrawingScope {
    val canvas: Canvas

    companion object {
        /**
         * Fills (or, with a [style], strokes) [path] with [fill]. [mask] marks the arguments left at
         * their defaults: 4 [alpha] (1), 8 [style] (a fill).
         */
        @JvmStatic
        fun drawPath(scope: DrawingScope, path: OutlinePath, fill: SolidFill, alpha: Float, style: Paint.Style?, mask: Int) {
            // With mask 4 set, the given alpha is ignored and 1 is used.
            val paint = fill.toPaint(if (mask and 4 != 0) 1f else alpha)
            // With mask 8 set, or with a null style, the path is filled. For example, mask 12
            // fills at full alpha.
            paint.style = if (mask and 8 != 0 || style == null) Paint.Style.FILL else style
            scope.canvas.drawPath(path.path, paint)
        }
    }
}
