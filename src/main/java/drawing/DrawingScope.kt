/*
 * Wraps a Context that holds a canvas and a layer, both fixed at construction; the getters return
 * them unchanged.
 */
package drawing

/** A scope that draws a node: [context] gives its canvas and the layer it draws into. */
class DrawingScope(private val context: Context) {
    fun context(): Context = context

    class Context(private val canvas: android.graphics.Canvas, val layer: Any?) {
        fun canvas(): android.graphics.Canvas = canvas
    }
}
