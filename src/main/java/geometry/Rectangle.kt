/*
 * Holds a pixel rectangle; (10, 20, 30, 50) gives width 20 and height 30, and the sizes are
 * negative when the edges are reversed.
 */
package geometry

/** A rectangle in pixels, from ([left], [top]) to ([right], [bottom]). */
data class Rectangle(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    val width: Int get() = right - left
    val height: Int get() = bottom - top
}
