/*
 * Base for drawables that cache alpha, color filter and layout direction, and forward each change
 * to a subclass hook before drawing. draw applies only the values that changed. It then insets the
 * scope's transform on the right and bottom by the difference between the draw area and the packed
 * content size, calls onDraw, and undoes the inset in a finally block. Subclasses supply
 * intrinsicSize, onDraw and the apply hooks.
 */
package graphics.painter

import androidx.compose.ui.unit.LayoutDirection
import app.helpers.ListenerBinder
import app.ui.ActivityAction
import app.ui.BubbleHolder
import app.ui.VideoPlayer
import drawing.DrawScope

abstract class Painter {

    /**
     * These fields hold the last applied values; draw compares against them so that each hook runs
     * only when its value changes.
     */
    var alpha: Float = 1.0f
    var colorFilter: VideoPlayer? = null
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    var layerPaint: BubbleHolder? = null

    init {
        ActivityAction(this, 14)
    }

    abstract val intrinsicSize: Long

    abstract fun onDraw(drawScope: DrawScope)

    abstract fun applyAlpha(alpha: Float)

    abstract fun applyColorFilter(colorFilter: VideoPlayer?)

    /**
     * The default ignores direction changes; draw still records the new value.
     */
    open fun applyLayoutDirection(layoutDirection: LayoutDirection) {}

    /**
     * Draws into the provided [DrawScope] with the provided [alpha] and [colorFilter]
     * parameters set.
     */
    fun draw(
        drawScope: DrawScope,
        contentPacked: Long,
        alpha: Float,
        colorFilter: VideoPlayer?
    ) {

        if (this.alpha != alpha) {
            applyAlpha(alpha)
            this.alpha = alpha
        }

        if (this.colorFilter != colorFilter) {
            applyColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }

        val layoutDirection = drawScope.layoutDirection

        if (this.layoutDirection != layoutDirection) {
            applyLayoutDirection(layoutDirection)
            this.layoutDirection = layoutDirection
        }

        // Both packed sizes keep width in the high 32 bits and height in the low 32 bits as raw
        // float bits. For example, a 100x50 area with 80x50 content gives offsets of 20 and 0, so
        // the right edge moves in by 20.
        val drawPacked = drawScope.packedSize()

        val drawWidth = Float.fromBits((drawPacked shr 32 and 0xFFFFFFFFL).toInt())

        val contentWPacked = Float.fromBits((contentPacked shr 32 and 0xFFFFFFFFL).toInt())

        val widthOffset = drawWidth - contentWPacked

        val drawHeight = Float.fromBits((drawPacked and 0xFFFFFFFFL).toInt())

        val contentHPacked = Float.fromBits((contentPacked and 0xFFFFFFFFL).toInt())

        val heightOffset = drawHeight - contentHPacked

        (drawScope.drawContext.transform as ListenerBinder).inset(
            0.0f,
            0.0f,
            widthOffset,
            heightOffset
        )

        // onDraw is skipped when the passed alpha is zero or less or the content has no positive
        // extent, yet the inset is still applied and reverted. The finally block restores the
        // transform even if onDraw throws.
        try {
            if (alpha > 0.0f && contentWPacked > 0.0f && contentHPacked > 0.0f) {

                onDraw(drawScope)
            }
        } finally {

            (drawScope.drawContext.transform as ListenerBinder).inset(
                -0.0f,
                -0.0f,
                -widthOffset,
                -heightOffset
            )
        }
    }
}
