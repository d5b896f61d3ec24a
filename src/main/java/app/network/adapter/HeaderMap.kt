/*
 * A multimap from header names to values that keeps the insertion order both of names and of each
 * name's values.
 */
package app.network.adapter

/** Request headers in the order added; a name may carry several values. */
class HeaderMap {
    private val values = LinkedHashMap<String, MutableList<String>>()

    fun add(name: String, value: String) {
        // Names are used exactly as given, so "Accept" and "accept" are separate entries.
        values.getOrPut(name) { ArrayList() } += value
    }

    /**
     * An unknown name gives an empty list, never null.
     */
    fun values(name: String): List<String> = values[name].orEmpty()

    /** The headers as protocol lines, "Name: value" each. */
    fun lines(): List<String> = values.flatMap { (name, list) -> list.map { "$name: $it" } }

    /** The header names, in the order first added. */
    fun names(): Set<String> = values.keys
}
