/*
 * Maps font requests to resolved typefaces; callers share this map and synchronize on its lock.
 */
package app.fontcache

import app.fonts.FontCacheValue
import app.fonts.FontRequest

/** The typefaces resolved so far, by request, changed under [lock]. */
class FontCache {
    /**
     * The HashMap is not thread-safe, so every read and write of results must hold this lock.
     */
    @JvmField
    val lock = Any()

    @JvmField
    val results = HashMap<FontRequest, FontCacheValue>()
}
