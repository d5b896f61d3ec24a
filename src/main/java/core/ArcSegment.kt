package core

/**
 * One segment of an arc path from (x1, y1) to (x2, y2) over the time from [start] to [end].
 * [mode] 1 and 2 bend the arc one way or the other, 3 is a straight line; 4 and 5 are the
 * line's flipped forms.
 */
class ArcSegment(
    @JvmField val mode: Int,
    @JvmField val start: Float,
    @JvmField val end: Float,
    @JvmField val x1: Float,
    @JvmField val y1: Float,
    @JvmField val x2: Float,
    @JvmField val y2: Float,
) {
    /** Whether the segment is drawn as a straight line. */
    val isLinear: Boolean get() = mode >= 3 || x1 == x2 || y1 == y2
}
