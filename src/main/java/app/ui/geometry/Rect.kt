/*
 * Holds a rectangle's four edges; width and height are worked out on each read.
 */
package app.ui.geometry

/** A rectangle by its edges. */
data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    /**
     * The edges are not reordered, so Rect(10, 0, 4, 0) has a width of -6.
     */
    val width: Float get() = right - left
    val height: Float get() = bottom - top
}
