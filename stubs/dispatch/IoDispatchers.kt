// Stand-in for dispatch.IoDispatchers, a shrunk name of kotlinx.coroutines' Dispatchers: IO is
// the IO dispatcher.
package dispatch

import context.CoroutineContextIo

object IoDispatchers {
    @JvmField
    val IO = CoroutineContextIo()
}
