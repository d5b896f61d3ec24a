/*
 * Wraps the size and layout direction a node draws at, and records the block handed to onDraw. The
 * size travels as one packed Long, read back through size().
 */
package app.cache

import androidx.compose.ui.unit.LayoutDirection
import app.lambdas.DrawBlock

/**
 * The scope a node builds what it draws in once per size: [params] give the size and layout
 * direction, and [onDraw] keeps the block that draws with what was built.
 */
class DrawCacheScope(@JvmField val params: Params) {
    /** The packed size (width's float bits high, height's low) and the layout direction. */
    class Params(private val size: Long, private val layoutDirection: LayoutDirection) {
        fun size(): Long = size

        fun getLayoutDirection(): LayoutDirection = layoutDirection
    }

    /**
     * Null until onDraw is called; each call replaces it, and only onDraw can set it.
     */
    var drawBlock: DrawBlock? = null
        private set

    fun onDraw(block: DrawBlock): DrawBlock {
        drawBlock = block
        // The block is also returned, so onDraw can be the last expression of a builder.
        return block
    }
}
