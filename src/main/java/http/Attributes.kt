/*
 * Keeps values in insertion order; asMap exposes the live map, and contains tells a stored null
 * apart from an absent key.
 */
package http

/** Values a request carries for its plugins, by key. */
class Attributes {
    private val map = LinkedHashMap<Any, Any?>()

    fun asMap(): Map<Any, Any?> = map

    fun contains(key: Any): Boolean = map.containsKey(key)

    fun get(key: Any): Any? = map[key]

    fun put(key: Any, value: Any?) {
        map[key] = value
    }
}
