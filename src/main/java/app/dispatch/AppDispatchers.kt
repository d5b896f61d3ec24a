package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Where the app runs its work off the main thread. */
object AppDispatchers {
    /** Blocking work such as network requests. */
    val background: CoroutineDispatcher = Dispatchers.IO
}
