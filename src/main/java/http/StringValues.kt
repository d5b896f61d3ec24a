/*
 * Reads a name-to-values map held as passed; getAll gives null for an absent name.
 */
package http

/** Names with their lists of values, read-only, in the order they were added. */
class StringValues(private val map: Map<String, List<String>>) {
    fun entries(): Set<Map.Entry<String, List<String>>> = map.entries

    fun getAll(name: String): List<String>? = map[name]
}
