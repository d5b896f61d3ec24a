/*
 * Exposes a layout direction and a DrawContext, whose packed size packedSize returns. The
 * companion's two fill helpers settle defaulted arguments from a bitmask, then pass them to
 * LayoutScope's fill methods: one for a colour given as a Long, one for an image. Both share rest,
 * which turns the scope's current size into what lies past the origin.
 */
package drawing

import androidx.compose.ui.unit.LayoutDirection
import app.dispatch4.LayoutScope
import graphics.ImageAsset

/** Draws in an area of a canvas, laid out in a direction. */
interface DrawScope {
    val layoutDirection: LayoutDirection
    val drawContext: DrawContext

    /** The area's size: width's float bits in the high 32 bits, height's in the low. */
    fun packedSize(): Long = drawContext.size

    companion object {
        /**
         * Fills a rectangle of [scope] in [color]. Bits of [mask] mark the arguments left to their
         * defaults: 2 the top left (the origin), 4 the size (the rest of the area), 8 the alpha
         * (opaque), 16 the style (a fill).
         */
        @JvmStatic
        fun drawColorRect(scope: LayoutScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: Any?, mask: Int) {
            // The origin is settled first because a defaulted size is measured from it; the
            // default 0L packs 0f into both halves.
            val origin = if (mask and 2 != 0) 0L else topLeft
            // Example: on a 200 by 100 area with origin (50, 20) and bit 4 set, rest gives a 150
            // by 80 size.
            scope.fillColorRect(color, origin, if (mask and 4 != 0) rest(scope, origin) else size,
                if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0) Fill.DEFAULT else style)
        }

        /** Fills a rectangle of [scope] with [image]; [mask] as for drawColorRect. */
        @JvmStatic
        fun drawBrushRect(scope: LayoutScope, image: ImageAsset, topLeft: Long, size: Long, alpha: Float, style: Any?, mask: Int) {
            val origin = if (mask and 2 != 0) 0L else topLeft
            scope.fillRect(image, origin, if (mask and 4 != 0) rest(scope, origin) else size,
                if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0) Fill.DEFAULT else style)
        }

        /** The size from [origin] to the far corner of the scope's area. */
        private fun rest(scope: LayoutScope, origin: Long): Long {
            val size = scope.canvasScope.currentSize()
            // Each half is a Float's raw bits; subtracting the origin's halves leaves a negative
            // width or height when the origin lies past the edge.
            val width = Float.fromBits((size shr 32).toInt()) - Float.fromBits((origin shr 32).toInt())
            val height = Float.fromBits(size.toInt()) - Float.fromBits(origin.toInt())
            return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        }
    }
}
