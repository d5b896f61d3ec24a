/*
 * Only NEW_DATA changes the state RemoteDataProvider keeps; the other two leave it as it was.
 */
package app.remotedata

/** How a remote data refresh ended. */
enum class RefreshResult {
    NEW_DATA,
    SKIPPED,
    FAILED,
}
