/*
 * Wraps the cache factory in lazy, so it runs once, on first access of memoryCache.value, and is
 * synchronized by default.
 */
package imageloader

import memory.MemoryCache

/** An image loader: its memory cache, made on first use (none when [memoryCache] gives null), and its components. */
class ImageLoaderImpl(memoryCache: () -> MemoryCache?, @JvmField val components: ComponentRegistry) {
    @JvmField
    val memoryCache: Lazy<MemoryCache?> = lazy(memoryCache)
}
