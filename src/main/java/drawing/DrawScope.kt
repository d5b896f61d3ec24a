package drawing

import androidx.compose.ui.unit.LayoutDirection

/** Draws in an area of a canvas, laid out in a direction. */
interface DrawScope {
    val layoutDirection: LayoutDirection
    val drawContext: DrawContext

    /** The area's size: width's float bits in the high 32 bits, height's in the low. */
    fun packedSize(): Long = drawContext.size
}
