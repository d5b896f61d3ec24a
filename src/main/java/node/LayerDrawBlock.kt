/*
 * A reusable draw callback: callers set canvas and layer, either possibly null, then invoke it to
 * pass both to the wrapped draw function.
 */
package node

import graphics.Canvas
import graphicslayer.GraphicsLayer

/** Draws a coordinator's content into [canvas], within [layer] when there is one. */
class LayerDrawBlock(private val draw: (Canvas?, GraphicsLayer?) -> Unit) : () -> Unit {
    var canvas: Canvas? = null
    var layer: GraphicsLayer? = null

    override fun invoke() {
        draw(canvas, layer)
    }
}
