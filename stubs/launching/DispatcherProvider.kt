// Stand-in for launching.DispatcherProvider, a shrunk name of kotlinx.coroutines' Dispatchers:
// defaultDispatcher hands its work to kotlinx's Dispatchers.Default.
package launching

import dispatchers.AppCoroutineContext
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    @JvmField
    val defaultDispatcher = AppCoroutineContext(Dispatchers.Default)
}
