/*
 * Declares the factory that produces an outline for a packed size, layout direction and density.
 */
package graphics

import androidx.compose.ui.unit.LayoutDirection

/** A shape: the outline it takes at a packed size, in a layout direction, at a density. */
fun interface PainterSource {
    fun createPainter(size: Long, layoutDirection: LayoutDirection, density: Any?): ContentPainter
}
