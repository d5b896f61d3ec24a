/*
 * Background loop that tries a load's fonts one after another. Each result goes into the shared
 * file cache under its lock, as an entry on success or as a failure otherwise. The first font that
 * loads replaces the fallback value and is handed to onLoaded, and the loop stops there. If every
 * font fails, the value stays the fallback and onLoaded is never called.
 */
package app.fonts

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads [load]'s fonts in order; the first that loads becomes its value, is cached, and its
 * typeface is handed to the load's listener. Fonts that fail are cached as failures.
 */
class FontLoop(@JvmField val load: FontLoadStarted, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        for (font in load.fonts) {
            font as FontSource.Font
            // A thrown exception is treated like a null result, so both are recorded as failures.
            // For example, with fonts [A, B], if A throws and B loads, A becomes a failure and B
            // becomes the value.
            val typeface = try {
                load.loader.load(font)
            } catch (e: Exception) {
                null
            }
            val key = CacheKey(font)
            // Writes happen under the cache's lock because other readers share these HashMaps.
            synchronized(load.cache.lock) {
                if (typeface == null) load.cache.failures.set(key, FontCacheEntry(null))
                else load.cache.entries.put(key, FontCacheEntry(typeface))
            }
            if (typeface != null) {
                // The value is stored before onLoaded runs, so the listener and any FontDeferred
                // reading the value see the same typeface.
                load.value = typeface
                (load.onLoaded as Function1<Any?, Any?>).invoke(typeface)
                return
            }
        }
    }
}
