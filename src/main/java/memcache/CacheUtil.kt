package memcache

/** Helpers for the app's caches. */
object CacheUtil {
    /** Makes a cache of a given size in bytes; the one factory all callers share. */
    @JvmField
    val SHARED_BUILDER: (Int) -> SizedCache = { maxSize -> SizedCache(maxSize) }
}
