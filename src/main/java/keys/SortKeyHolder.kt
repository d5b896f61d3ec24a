package keys

/** Holds the [key] that orders it among others. */
class SortKeyHolder(@JvmField val key: SortKey) {
    /** A place in a sort order. */
    class SortKey(@JvmField val order: Int)
}
