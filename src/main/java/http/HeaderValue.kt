/*
 * Accumulates name-to-values lists in insertion order. build copies every list, so later appends
 * leave values that were already built unchanged.
 */
package http

/** Builds names with their lists of values (headers or query parameters), in order. */
class HeaderValue(size: Int) {
    val values: MutableMap<String, MutableList<String>> = LinkedHashMap(size)

    fun appendAll(name: String, items: Iterable<*>) {
        // Appends to the list a name already has; adding [1, 2] and then [3] under "a" gives a =
        // [1, 2, 3], and a null item becomes "null".
        val list = values.getOrPut(name) { ArrayList() }
        for (item in items) {
            list.add(item.toString())
        }
    }

    /** Appends every name of [source] with its values. */
    fun appendAll(source: StringValues) = appendAllValues(source)

    fun appendAllValues(source: StringValues) {
        for (entry in source.entries()) {
            appendAll(entry.key, entry.value)
        }
    }

    fun getAll(name: String): List<String>? = values[name]

    fun contains(name: String): Boolean = values.containsKey(name)

    fun remove(name: String) {
        values.remove(name)
    }

    fun clear() {
        values.clear()
    }

    /**
     * A live view of the builder's map, not a copy.
     */
    fun entries(): Set<Map.Entry<String, List<String>>> = values.entries

    /** A read-only copy of what is built so far. */
    fun build(): StringValues = StringValues(values.mapValuesTo(LinkedHashMap()) { ArrayList(it.value) })
}
