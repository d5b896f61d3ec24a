/*
 * Exposes Dispatchers.IO as the dispatcher that the app's background work is sent to.
 */
package schedulers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Where the app's background work runs: the shared pool for blocking work. */
object BackgroundScheduler {
    @JvmStatic
    val instance: CoroutineDispatcher
        get() = Dispatchers.IO
}
