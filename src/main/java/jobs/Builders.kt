/*
 * Launches the block as a coroutine in the given scope and returns its Job wrapped in JobSupport,
 * so callers hold the wrapper instead of the raw Job.
 */
package jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import refresh.AnimationCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object Builders {
    /** Starts [block] in [scope]; a null context or start takes the scope's own and starts at once. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: AnimationCoroutine, defaults: Int): JobSupport =
        JobSupport(scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block.run() })
}
