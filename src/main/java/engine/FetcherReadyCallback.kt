/*
 * Generators report through these three calls. attemptedKey may be null, while a ready fetch
 * always carries a non-null sourceKey.
 */
package engine

import keys.Key
import loader.DataFetcher
import loader.DataSource

/** Told when a generator's data is ready or failed, or that the job must run again. */
interface FetcherReadyCallback {
    fun reschedule(reason: Int)

    fun onDataFetcherReady(sourceKey: Key, data: Any?, fetcher: DataFetcher, dataSource: DataSource, attemptedKey: Key?)

    fun onDataFetcherFailed(attemptedKey: Key?, e: Exception, fetcher: DataFetcher, dataSource: DataSource)
}
