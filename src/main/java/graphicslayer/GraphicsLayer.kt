/*
 * Holds a layer's draw parameters and a one-way released flag that only release() sets.
 */
package graphicslayer

/** A layer drawing is recorded in, drawn at [alpha] with its content offset by [offsetX], [offsetY]. */
class GraphicsLayer {
    var alpha: Float = 1.0f
    var offsetX: Float = 0.0f
    var offsetY: Float = 0.0f
    var isReleased: Boolean = false
        private set

    fun release() {
        isReleased = true
    }
}
