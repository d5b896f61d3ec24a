package text

/**
 * The result of laying out a text: the [layoutInput] it was laid out with and which of its lines
 * were cut short with an ellipsis.
 */
class TextLayoutLine(val layoutInput: LayoutInput, private val ellipsizedLines: Set<Int>) {
    /** What the text was laid out with: at most [maxLines] lines. */
    class LayoutInput(val maxLines: Int)

    fun isLineEllipsized(line: Int): Boolean = line in ellipsizedLines
}
