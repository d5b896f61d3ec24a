/*
 * Exposes a modifier node's draw area, direction and draw calls. Colours, positions, sizes and
 * corner radii are passed as packed Longs, in the same way as CanvasArea's size. Every fill except
 * fillColorRect takes an ImageAsset, and the round-rect and path fills also take a blend mode.
 */
package app.dispatch4

import androidx.compose.ui.unit.LayoutDirection
import app.ui.PathLike
import drawing.Fill
import graphics.ContentPainter
import graphics.ImageAsset

/** Where a modifier node draws: its area, its layout direction and the draw calls it makes. */
interface LayoutScope {
    val canvasScope: CanvasArea
    val layoutDirection: LayoutDirection

    /**
     * Draws the node's own content, so a call made before or after it places drawing behind or in
     * front of that content.
     */
    fun drawContent()

    fun fillColorRect(color: Long, topLeft: Long, size: Long, alpha: Float, style: Any?)

    fun fillRect(image: ImageAsset, topLeft: Long, size: Long, alpha: Float, style: Any?)

    fun fillRoundRect(image: ImageAsset, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: Fill, blendMode: Int)

    fun fillPath(path: PathLike, image: ImageAsset, alpha: Float, style: Fill, blendMode: Int)

    fun fillOutline(outline: ContentPainter, color: Long)

    /** The area drawn in; its size packs width's float bits high and height's low. */
    fun interface CanvasArea {
        fun currentSize(): Long
    }
}
