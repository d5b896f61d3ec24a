/*
 * Each fetcher reports which DataSource its data came from.
 */
package loader

/** Fetches the data of one load. */
interface DataFetcher {
    fun getDataSource(): DataSource
}
