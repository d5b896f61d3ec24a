/*
 * Cuts a path down to a fractional window of its length, measured with PathMeasure, and wraps the
 * window round the path's end.
 */
package utils

import android.graphics.Path
import android.graphics.PathMeasure

/** Trims paths to a part of their length. */
object TrimApplier {
    /**
     * Replaces [path] with the part from [start] to [end] (fractions of its length), both moved by
     * [offset] (a fraction, wrapping round). A part that wraps past the end joins the path's end to
     * its beginning. Start 0 and end 1 with no offset leave the path as it is.
     */
    @JvmStatic
    fun trimPath(path: Path, start: Float, end: Float, offset: Float) {
        if (start == 0f && end == 1f && offset == 0f) return
        val measure = PathMeasure(path, false)
        val length = measure.length
        // An empty path is left untouched, even when start equals end.
        if (length == 0f) return
        if (start == end) {
            path.reset()
            return
        }
        var from = (start + offset) * length
        var to = (end + offset) * length
        // A start past end is swapped before wrapping.
        if (from > to) from = to.also { to = from }
        // Wraps from into 0..length, negatives included: -30 on length 100 gives 70.
        from = ((from % length) + length) % length
        to = from + (to - from).coerceAtMost(length)
        val trimmed = Path()
        measure.getSegment(from, minOf(to, length), trimmed, true)
        // Example: length 100, start 0.25, end 0.75 and offset 0.5 give 75..125, so 75..100 is
        // kept and 0..25 is appended.
        if (to > length) {
            val rest = Path()
            measure.getSegment(0f, to - length, rest, true)
            trimmed.addPath(rest)
        }
        path.set(trimmed)
    }
}
