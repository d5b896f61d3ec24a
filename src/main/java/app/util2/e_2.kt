package app.util2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import z1.c

/** Rectangles from a corner and a size. */
object e_2 {
    /** The rectangle with its top left at [offset], [size] wide and high. */
    @JvmStatic
    fun a(offset: Offset, size: Size): c = c(offset.x, offset.y, offset.x + size.width, offset.y + size.height)
}
