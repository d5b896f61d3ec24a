/*
 * Adapts a blocking load to SuspendBlock. create copies the task for a new continuation, and
 * invokeSuspend runs the whole load in one step, with no suspension point.
 */
package app.loader

import app.continuation.Resumable
import app.coroutines.SuspendBlock
import app.results.ResultChecks
import app.request.LoadRequest

/** Runs [request] on [loader] inside a coroutine; the block's result is the load's result. */
class LoadTask(private val loader: LoaderImpl, private val request: LoadRequest, continuation: Resumable?) : SuspendBlock(2, continuation) {
    override fun create(value: Any?, continuation: Resumable?): Resumable {
        return LoadTask(loader, request, continuation)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // The incoming result is checked before any loading starts.
        ResultChecks.throwOnFailure(result)
        return loader.execute(request)
    }
}
