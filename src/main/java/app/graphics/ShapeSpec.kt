/*
 * A single-method interface, so a lambda can build a shape's outline from its size, layout
 * direction and density.
 */
package app.graphics

import androidx.compose.ui.unit.LayoutDirection

/** A shape: makes its outline for a packed [size] in a layout direction. */
fun interface ShapeSpec {
    fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Any): ShapeOutline
}
