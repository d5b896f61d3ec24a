/*
 * Keeps weak references to bitmaps in a list per key, so one key can hold several bitmaps. set
 * appends to that list, and cleanUp prunes the entries whose bitmaps the collector has cleared.
 */
package memory

import android.graphics.Bitmap

/**
 * Bitmaps held weakly, several for a key. Readers lock this object; [cleanUp] drops entries whose
 * bitmaps were collected and is run every few operations.
 */
class WeakCache {
    @JvmField
    val cache = LinkedHashMap<MemoryKey, ArrayList<WeakValue>>()

    @JvmField
    var operationsSinceCleanUp = 0

    @Synchronized
    fun set(key: MemoryKey, bitmap: Bitmap, extras: Map<String, Any?>) {
        cache.getOrPut(key) { ArrayList() }.add(WeakValue(bitmap, extras, bitmap.allocationByteCount))
    }

    @Synchronized
    fun cleanUp() {
        operationsSinceCleanUp = 0
        val iterator = cache.values.iterator()
        while (iterator.hasNext()) {
            val entries = iterator.next()
            entries.removeAll { it.bitmapRef.get() == null }
            // Removing through the iterator is what lets the map shrink mid-loop without a
            // ConcurrentModificationException.
            if (entries.isEmpty()) iterator.remove()
        }
    }
}
