/*
 * Collects parts in order and renders them bracketed and comma-separated.
 */
package diagnostics

/** Builds a short account of a call's state, as [key=value, ...]. */
class InsightBuilder(private val kind: Int, private val flag: Byte) {
    private val parts = ArrayList<String>()

    fun append(text: Any?): InsightBuilder {
        parts.add(text.toString())
        return this
    }

    fun appendKeyValue(key: String, value: Any?): InsightBuilder = append("$key=$value")

    /**
     * append("a").appendKeyValue("n", 1) gives "[a, n=1]"; with no parts, "[]".
     */
    override fun toString() = parts.joinToString(", ", "[", "]")
}
