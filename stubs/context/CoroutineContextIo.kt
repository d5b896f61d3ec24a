// Stand-in for context.CoroutineContextIo, a shrunk name of kotlinx.coroutines' IO dispatcher: it
// hands its work to kotlinx's Dispatchers.IO.
package context

import dispatchers.AppCoroutineContext
import kotlinx.coroutines.Dispatchers

class CoroutineContextIo internal constructor() : AppCoroutineContext(Dispatchers.IO)
