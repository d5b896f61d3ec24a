/*
 * Holds one strong cache, bounded by maxSize bytes, and one weak cache.
 */
package memory

/** The image memory cache: a size-bound strong cache in front of a weak one. */
class MemoryCache(maxSize: Int) {
    @JvmField
    val strongCache = StrongCache(maxSize)

    @JvmField
    val weakCache = WeakCache()
}
