// Stand-in for app.scope.Scopes, a shrunk name of kotlinx.coroutines' coroutineScope taking a
// hand-written suspend block.
package app.scope

import app.continuation.Resumable
import app.coroutines.SuspendBlock

object Scopes {
    /**
     * Runs [block] with [continuation] as what it resumes: its result, or the suspended marker
     * when it suspended (the continuation is then resumed with the result).
     */
    @JvmStatic
    fun runScoped(block: SuspendBlock, continuation: Resumable): Any? {
        // No scope is given and no children are awaited, unlike coroutineScope.
        return (block.create(null, continuation) as SuspendBlock).invokeSuspend(Unit)
    }
}
