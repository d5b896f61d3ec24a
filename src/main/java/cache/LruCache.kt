/*
 * Bounds a map by evicting entries in access order.
 */
package cache

/**
 * Keeps at most [maxSize] entries; putting one more drops the entry used least recently.
 */
class LruCache(private val maxSize: Long) {
    private val map = LinkedHashMap<Any?, Any?>(100, 0.75f, true)

    fun get(key: Any?): Any? = map[key]

    fun put(key: Any?, value: Any?): Any? {
        val previous = map.put(key, value)
        // With maxSize 2: put a, put b, get a, then put c drops b, because reads move an entry to
        // the end.
        while (map.size > maxSize) {
            val eldest = map.keys.iterator().next()
            map.remove(eldest)
        }
        return previous
    }
}
