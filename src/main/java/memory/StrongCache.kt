/*
 * Wraps the platform LruCache and weighs each entry by its bitmap's allocated bytes, so maxSize
 * caps the bitmap memory held.
 */
package memory

import android.util.LruCache

/** The bitmaps held strongly, least recently used dropped first once [maxSize] bytes are held. */
class StrongCache(maxSize: Int) {
    private val cache = object : LruCache<MemoryKey, CachedValue>(maxSize) {
        // An entry larger than maxSize on its own is evicted as soon as it is put.
        override fun sizeOf(key: MemoryKey, value: CachedValue): Int = value.bitmap.allocationByteCount
    }

    fun get(key: MemoryKey): CachedValue? = cache.get(key)

    fun set(key: MemoryKey, value: CachedValue) {
        cache.put(key, value)
    }
}
