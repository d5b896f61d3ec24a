/*
 * A LinkedHashMap that locks itself on every access; put and remove return the previous value or
 * null, and putting a key again keeps its first place.
 */
package collection

/** Values kept under string keys, in the order they were first put. */
class AdContainer {
    private val entries = LinkedHashMap<String, Any?>()

    fun get(key: String): Any? = synchronized(entries) { entries[key] }

    fun put(key: String, value: Any?): Any? = synchronized(entries) { entries.put(key, value) }

    fun remove(key: String): Any? = synchronized(entries) { entries.remove(key) }
}
