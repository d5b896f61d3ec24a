/*
 * Draws a painter-based fill behind a node's content, applying a tint color and an image with
 * alpha. When the source is the EMPTY marker it paints plain rectangles. Otherwise it resolves a
 * ContentPainter, reusing the last one while the canvas size, layout direction and source stay the
 * same, and rebuilding it through a read-observing callback that hands the result back in
 * pendingPainter. onReset clears that cache and requests a redraw, so the next draw rebuilds the
 * painter.
 */
package painting

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.LayoutDirection
import callbacks.NodeCallback
import drawing.DrawScope
import drawing.Fill
import errors.InvalidModeException
import geometry.SizeUtils
import graphics.BitmapPainter
import graphics.ContentPainter
import app.ui.DurationFormat
import graphics.ImageAsset
import graphics.PainterSource
import graphics.PathPainter
import graphics.VectorPainter
import modifier.ModifierNode
import nodes.DrawModifierNode
import app.dispatch.LambdaDispatcher
import nodes.LayoutAwareNode
import app.dispatch4.LayoutScope
import app.dispatch4.SemanticsModifierNode
import java.lang.Float as JFloat

class LayoutNode2 : ModifierNode(), DrawModifierNode, LayoutAwareNode, SemanticsModifierNode {

    var painterSource: PainterSource? = null
    var image: ImageAsset? = null
    /**
     * Compared against DurationFormat.UNSPECIFIED; only a tint different from it is drawn.
     */
    var tint: Long = 0L
    var alpha: Float = 0f

    override val isClipRequired: Boolean get() = false

    /**
     * The cache fields record the inputs of the last resolved painter; all three must match the
     * current draw for cachedPainter to be reused.
     */
    var cachedSize: Long = 0L
    var cachedLayoutDirection: LayoutDirection? = null
    var cachedPainter: ContentPainter? = null
    var cachedSource: PainterSource? = null
    /**
     * Written by the NodeCallback during observeReads and taken and cleared right after, so it
     * holds a value only within one draw.
     */
    var pendingPainter: ContentPainter? = null

    override fun LayoutScope.drawPainter() {
        val canvasScope = this.canvasScope
        // The EMPTY source takes a painter-free path that draws the tint rectangle first and the
        // image rectangle over it.
        if (painterSource === ContentPainter.EMPTY) {
            if (!DurationFormat.areEqual(tint, DurationFormat.UNSPECIFIED)) {
                DrawScope.drawColorRect(this, tint, 0L, 0L, 0f, null, 126)
            }
            image?.let { img ->
                DrawScope.drawBrushRect(this, img, 0L, 0L, alpha, null, 118)
            }
        } else {
            // A cache hit requires equal size, layout direction and source; the hit then relies on
            // cachedPainter being set, and the !! throws if it is null.
            val resolved = if (SizeUtils.areEqual(canvasScope.currentSize(), cachedSize) && layoutDirection == cachedLayoutDirection && cachedSource == painterSource) {
                cachedPainter!!
            } else {
                // The callback stores the freshly built painter in pendingPainter.
                LambdaDispatcher.observeReads(this@LayoutNode2, NodeCallback(1, this@LayoutNode2, this))
                // Clearing pendingPainter after reading it keeps a later miss from picking up this
                // painter if the callback stores nothing then.
                val p = pendingPainter
                pendingPainter = null
                p
            }
            // The cache is refreshed on hits and misses alike, so it always describes the painter
            // used for this draw.
            cachedPainter = resolved
            cachedSize = canvasScope.currentSize()
            cachedLayoutDirection = layoutDirection
            cachedSource = painterSource
            // Throws if a rebuild left no painter behind.
            val painter = resolved!!

            if (!DurationFormat.areEqual(tint, DurationFormat.UNSPECIFIED)) {
                ContentPainter.fill(this, painter, tint)
            }
            val img = image
            if (img != null) {
                // The image fill follows the painter's shape: a rectangle for bitmap painters, a
                // rounded rectangle or path for vector painters, and a path for path painters.
                when (painter) {
                    is BitmapPainter -> {
                        val bounds = painter.bounds
                        this.fillRect(img, packFloat(bounds.left, bounds.top), ContentPainter.sizeOf(bounds), alpha, Fill.DEFAULT)
                    }
                    is VectorPainter -> {
                        val path = painter.path
                        if (path == null) {
                            val bounds = painter.bounds
                            // Only the high 32 bits of cornerRadius are read as a float and used
                            // for both the x and y radius.
                            val radius = JFloat.intBitsToFloat((bounds.cornerRadius shr 32).toInt())
                            this.fillRoundRect(
                                img,
                                packFloat(bounds.left, bounds.top),
                                packFloat(bounds.width(), bounds.height()),
                                packFloat(radius, radius),
                                alpha,
                                Fill.DEFAULT,
                                3,
                            )
                        } else {
                            this.fillPath(path, img, alpha, Fill.DEFAULT, 3)
                        }
                    }
                    is PathPainter -> this.fillPath(painter.path, img, alpha, Fill.DEFAULT, 3)
                    else -> throw InvalidModeException(0)
                }
            }
        }
        // Runs after every fill in both branches, so the node's content is drawn above them.
        this.drawContent()
    }

    // Packs two floats into a Long, the first one in the high 32 bits.
    private fun packFloat(high: Float, low: Float): Long =
        (JFloat.floatToRawIntBits(high).toLong() shl 32) or (JFloat.floatToRawIntBits(low).toLong() and 0xffffffffL)

    override fun onReset() {
        // Resetting all cache inputs makes the next drawPainter miss the cache and rebuild the
        // painter.
        cachedSize = 9205357640488583168L
        cachedLayoutDirection = null
        cachedPainter = null
        cachedSource = null
        LambdaDispatcher.invalidateDraw(this@LayoutNode2)
    }

    override fun SemanticsPropertyReceiver.applySemantics() {}
}
