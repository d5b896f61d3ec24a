/*
 * LRU cache that measures bitmaps by their bytes and every other entry as one.
 */
package memcache

import android.graphics.Bitmap
import android.util.LruCache

/** A cache bound to [maxSize] bytes: bitmaps count their bytes, anything else counts one. */
class SizedCache(maxSize: Int) : LruCache<Any, Any>(maxSize) {
    /**
     * With maxSize 1000, the cache holds up to 1000 non-bitmap entries.
     */
    override fun sizeOf(key: Any, value: Any): Int = if (value is Bitmap) value.allocationByteCount else 1
}
