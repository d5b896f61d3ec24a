/*
 * Bundles a layout's input, its per-line values and the indices of ellipsized lines, which
 * isLineEllipsized looks up.
 */
package text

/**
 * The result of laying out a text: the [layoutInput] it was laid out with and which of its lines
 * were cut short with an ellipsis.
 */
class TextLayoutLine(
    val layoutInput: LayoutInput,
    private val ellipsizedLines: Set<Int>,
    val layout: LineValues = LineValues(FloatArray(0)),
) {
    /** What the text was laid out with: at most [maxLines] lines. */
    class LayoutInput(val maxLines: Int)

    /** A value per laid-out line, by line index. */
    class LineValues(private val values: FloatArray) {
        /**
         * Indexes the array directly; the default layout holds no values, so any line throws.
         */
        fun valueAt(line: Int): Float = values[line]
    }

    /**
     * Any index not recorded gives false.
     */
    fun isLineEllipsized(line: Int): Boolean = line in ellipsizedLines
}
