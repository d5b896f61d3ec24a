package collect

/** A map that can't change once made (the entries are copied in). */
class FrozenMap(entries: Map<*, *>) {
    private val map: Map<Any?, Any?> = LinkedHashMap<Any?, Any?>(entries)

    fun get(key: Any?): Any? = map[key]

    /** A copy of this map with one entry added or replaced. */
    fun with(key: Any?, value: Any?): FrozenMap = FrozenMap(LinkedHashMap<Any?, Any?>(map).apply { put(key, value) })

    companion object {
        @JvmField
        val EMPTY = FrozenMap(emptyMap<Any?, Any?>())
    }
}
