/*
 * Names are lowercased on both add and get, so lookups ignore case. get returns the latest value
 * added for a name.
 */
package app.wire

/** The headers of a call, names kept in lower case, several values allowed per name. */
class Headers {
    private val values = LinkedHashMap<String, MutableList<String>>()

    fun add(name: String, value: String) {
        values.getOrPut(name.lowercase()) { ArrayList() } += value
    }

    fun get(name: String): String? = values[name.lowercase()]?.lastOrNull()

    /**
     * A live view of the names, in the order they were first added.
     */
    fun names(): Set<String> = values.keys
}
