// Stand-in for dispatchers.AppCoroutineContext and dispatchers.CoroutineDispatcher, shrunk names
// of kotlinx.coroutines' dispatchers: each hands its work to one of kotlinx's own (INSTANCE to
// the main thread's).
package dispatchers

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable

open class AppCoroutineContext(private val target: kotlinx.coroutines.CoroutineDispatcher) :
    kotlinx.coroutines.CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = target.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = target.dispatch(context, block)
}

class CoroutineDispatcher private constructor() : AppCoroutineContext(Dispatchers.Main) {
    companion object {
        @JvmField
        val INSTANCE = CoroutineDispatcher()
    }
}
