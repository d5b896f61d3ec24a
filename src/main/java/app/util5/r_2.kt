/*
 * Fills a LinkedHashMap in pair order, so a repeated name keeps its first position but takes its
 * last value.
 */
package app.util5

/** Builds a JSON map from name and value pairs, in their order; a later pair replaces an earlier one of the same name. */
object r_2 {
    @JvmStatic
    fun r(vararg pairs: Pair<String, *>): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
        pairs.forEach { (name, value) -> put(name, value) }
    }
}
