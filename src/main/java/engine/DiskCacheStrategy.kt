/*
 * A fun interface, so a lambda is a strategy; REMOTE_ONLY returns true only for DataSource.REMOTE.
 */
package engine

import loader.DataSource

/** Which loaded data is written to the disk cache. */
fun interface DiskCacheStrategy {
    fun isDataCacheable(dataSource: DataSource): Boolean

    companion object {
        /** Caches data fetched from far away only. */
        @JvmField
        val REMOTE_ONLY = DiskCacheStrategy { it == DataSource.REMOTE }
    }
}
