/*
 * Pairs a character range with a value; toString prints first..last: value, as in 0..4: x.
 */
package segments

/** A segment of text: the range of characters it covers and what it holds. */
data class SegmentEntry(val range: IntRange, val value: Any?) {
    override fun toString() = "${range.first}..${range.last}: $value"
}
