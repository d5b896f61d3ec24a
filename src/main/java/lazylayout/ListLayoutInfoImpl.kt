package lazylayout

import foundation.LayoutOrientation

/**
 * A list's layout after a pass: its [orientation], the viewport's [width] and [height] in pixels and
 * the items it shows.
 */
class ListLayoutInfoImpl(
    val orientation: LayoutOrientation,
    val width: Int,
    val height: Int,
    override val visibleItemIndexes: List<Int>,
) : ListLayoutInfo {
    /** The viewport's size packed into a Long: width in the high 32 bits, height in the low 32. */
    fun viewportSize(): Long = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
}
