/*
 * Builds a Rect from an offset and a size, both packed as float bits.
 */
package app.ui.rect

import app.ui.geometry.Rect

/** Makes rectangles from a packed offset and size (x or width in the high 32 bits, as float bits). */
object RectFactory {
    @JvmStatic
    fun create(offset: Long, size: Long): Rect {
        val left = Float.fromBits((offset ushr 32).toInt())
        val top = Float.fromBits(offset.toInt())
        // Right and bottom are the offset plus the size, so offset (2, 3) with size (10, 4) gives
        // Rect(2, 3, 12, 7).
        return Rect(left, top, left + Float.fromBits((size ushr 32).toInt()), top + Float.fromBits(size.toInt()))
    }
}
