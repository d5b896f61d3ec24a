/*
 * One suspending call; callers read success or failure from the returned Result.
 */
package sync

/** Runs one sync and tells its result. */
interface SyncManager {
    suspend fun performSync(): Result<Any?>
}
