package text

/** Text with marks over parts of it: each annotation covers [Range.start] until [Range.end]. */
class StyledText(val text: String, val annotations: List<Range>?) {
    /** One mark, [item], over the characters from [start] until [end]. */
    data class Range(val item: Any, val start: Int, val end: Int)
}
