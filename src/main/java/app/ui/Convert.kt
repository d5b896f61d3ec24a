package app.ui

import android.graphics.Canvas

/** Canvases as Android's. */
object Convert {
    /** The Android canvas behind [canvas]: itself when it is one, else the one its draw context holds. */
    @JvmStatic
    fun convert(canvas: Any): Canvas = when (canvas) {
        is Canvas -> canvas
        is drawing.DrawContext -> canvas.canvas
        else -> throw IllegalArgumentException("Not a canvas: ${canvas.javaClass.name}")
    }
}
