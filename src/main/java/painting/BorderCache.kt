/*
 * Holds the bitmap, canvas, draw scope and border path that border drawing reuses.
 */
package painting

import drawing.CanvasDrawScope
import app.ui.AndroidPath
import graphics.Canvas
import graphics.ImageBitmap

data class BorderCache(
    var imageBitmap: ImageBitmap? = null,
    var canvas: Canvas? = null,
    var canvasDrawScope: CanvasDrawScope? = null,
    var borderPath: AndroidPath? = null
)
