/*
 * The interface a draw block uses: it supplies a draw context and fills circles and rectangles
 * from values packed into Longs.
 */
package canvas

import render.FetchTask

/** What a draw block draws through: its draw context and the filled shapes it can draw. */
interface CanvasScope {
    fun context(): FetchTask

    /** Fills a circle of [radius] about [center] (packed floats) with [color] (packed). */
    fun fillCircle(color: Long, radius: Float, center: Long)

    /** Fills a rectangle at [topLeft] of [size] (both packed floats) with [color] (packed). */
    fun fillRect(color: Long, topLeft: Long, size: Long)
}
