/*
 * Models a shape's outline as one of three sealed cases, so a when over ContentPainter can cover
 * them all. A PainterSource such as EMPTY turns a packed size into a painter, and fill hands that
 * painter and a colour to the layout scope.
 */
package graphics

import android.graphics.RectF
import app.dispatch4.LayoutScope
import app.ui.PathLike

/** The outline a shape takes at a size: a rectangle, a rounded rectangle or a path. */
sealed class ContentPainter {
    /**
     * EMPTY ignores direction and density and unpacks width high and height low: a size that
     * sizeOf packs from a 100 by 50 RectF gives RectF(0, 0, 100, 50).
     */
    companion object {
        /** The rectangle shape, which needs no outline. */
        @JvmField
        val EMPTY: PainterSource = PainterSource { size, _, _ ->
            BitmapPainter(RectF(0f, 0f, Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())))
        }

        /** Fills [painter]'s outline in [color] on [scope]. */
        @JvmStatic
        fun fill(scope: LayoutScope, painter: ContentPainter, color: Long) {
            scope.fillOutline(painter, color)
        }

        /** The packed size of [bounds]: width's float bits high, height's low. */
        @JvmStatic
        fun sizeOf(bounds: RectF): Long =
            (bounds.width().toRawBits().toLong() shl 32) or (bounds.height().toRawBits().toLong() and 0xffffffffL)
    }
}

/** A rectangular outline. */
class BitmapPainter(val bounds: RectF) : ContentPainter()

/** A rounded-rectangle outline; [path] is set when its corners differ and a path draws it. */
class VectorPainter(val bounds: RoundedBounds, val path: PathLike?) : ContentPainter()

/** An outline of any path. */
class PathPainter(val path: PathLike) : ContentPainter()

/** A rounded rectangle; [cornerRadius] packs the x radius's float bits high and the y radius's low. */
class RoundedBounds(val left: Float, val top: Float, val right: Float, val bottom: Float, val cornerRadius: Long) {
    fun width() = right - left

    fun height() = bottom - top
}
