/*
 * Text goes into a buffer while a stack records where each open style began; pop turns styles into
 * ranges ending at the current length.
 */
package textlayout

/** Builds text with styled ranges: a style pushed applies to what is appended until it is popped. */
class StyledTextBuilder {
    private val text = StringBuilder()
    private val open = ArrayList<Pair<SpanStyleSpec, Int>>()
    private val ranges = ArrayList<StyledText.Range>()

    /**
     * Returns the depth before the push, which pop takes to close this style and later ones.
     */
    fun pushStyle(style: SpanStyleSpec): Int {
        open.add(style to text.length)
        return open.size - 1
    }

    fun append(value: String) {
        text.append(value)
    }

    /** Closes the styles pushed from [index] on. */
    fun pop(index: Int) {
        // Innermost first; an index at or above the size closes nothing.
        while (open.size > index) {
            val (style, start) = open.removeAt(open.size - 1)
            ranges.add(StyledText.Range(style, start, text.length))
        }
    }

    /**
     * sortedBy is stable, so equal starts keep close order, inner before outer.
     */
    fun toStyledText(): StyledText = StyledText(text.toString(), ranges.sortedBy { it.start })
}
