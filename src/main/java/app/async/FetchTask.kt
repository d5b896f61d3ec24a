/*
 * Caches the result of one suspending fetch, using a mutex and a volatile flag.
 */
package app.async

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A value fetched by a suspending call on the first await and kept for every later await;
 * awaits made while the fetch runs wait for it rather than fetching again. A failed fetch keeps
 * nothing, so the next await tries again.
 */
class FetchTask<T>(private val fetch: suspend () -> T) {
    private val lock = Mutex()

    @Volatile
    private var fetched = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    suspend fun await(): T {
        if (!fetched) {
            lock.withLock {
                if (!fetched) {
                    value = fetch()
                    // Written after value, so an await that sees the flag true also sees the
                    // value; a fetch that throws leaves it false.
                    fetched = true
                }
            }
        }
        return value as T
    }
}
