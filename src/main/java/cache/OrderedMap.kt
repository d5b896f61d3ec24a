package cache

/** A map that keeps insertion order (or access order when [accessOrder]). */
class OrderedMap(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<Any?, Any?>(initialCapacity, loadFactor, accessOrder)
