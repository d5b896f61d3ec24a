/*
 * isEmpty holds when width or height is zero or negative, whatever left and top are.
 */
package us.zoom.proguard

/** A rectangle of a GL view, in pixels, that one render unit draws into. */
data class RenderUnitArea(val left: Int, val top: Int, val width: Int, val height: Int) {
    val isEmpty: Boolean get() = width <= 0 || height <= 0
}
