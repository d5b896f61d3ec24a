/*
 * Ties a cache folder to a FetchTask pool: cacheFile asks the adapter for the folder on each call,
 * and release hands this bundle back and returns the pool's answer.
 */
package app.pex

import app.task.FetchTask
import java.io.File

/** The decode step of one load: where it caches its results and the pool it returns to when done. */
class ResultBundle(val entryAdapter: EntryAdapter, val pool: FetchTask) {
    /** The cache file of key, or null without a cache folder. */
    fun cacheFile(key: String): File? = entryAdapter.cacheDirectory()?.let { File(it, key) }

    fun release(): Boolean = pool.release(this)
}
