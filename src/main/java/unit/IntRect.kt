/*
 * width and height are computed on each read, and are negative when right is left of left or
 * bottom is above top.
 */
package unit

/** A rectangle in whole pixels. */
data class IntRect(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    val width: Int get() = right - left

    val height: Int get() = bottom - top
}
