/*
 * getLastRefreshState gives null until a refresh first brings new data, and later skipped or
 * failed refreshes leave it unchanged. The volatile field lets readers on other threads see each
 * new state.
 */
package app.remotedata

/** Fetches remote data and keeps what its last refresh brought. */
class RemoteDataProvider {
    /** What one refresh brought: the data's [info] and how it ended. */
    data class RefreshState(val info: RemoteDataInfo, val result: RefreshResult)

    @Volatile
    private var lastRefreshState: RefreshState? = null

    fun getLastRefreshState(): RefreshState? = lastRefreshState

    /** Records a refresh of [info] that ended with [result]; only new data replaces the state. */
    fun onRefreshed(info: RemoteDataInfo, result: RefreshResult) {
        if (result == RefreshResult.NEW_DATA) lastRefreshState = RefreshState(info, result)
    }
}
