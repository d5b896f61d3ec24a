/*
 * StyledTextBuilder produces this with ranges sorted by start.
 */
package textlayout

/** Text and its styled ranges. */
data class StyledText(val text: String, val ranges: List<Range>) {
    data class Range(val style: SpanStyleSpec, val start: Int, val end: Int)
}
