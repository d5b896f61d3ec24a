package collect

/** A map that can't change once made (the entries are copied in). */
class FrozenMap(entries: Map<*, *>) {
    private val map: Map<Any?, Any?> = LinkedHashMap<Any?, Any?>(entries)

    fun get(key: Any?): Any? = map[key]

    companion object {
        @JvmField
        val EMPTY = FrozenMap(emptyMap<Any?, Any?>())
    }
}
