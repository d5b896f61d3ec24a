// Stand-in for kotlinx.coroutines' CompletableDeferred<Unit> (under a project-side name): a signal
// that is completed once.
package app.coroutines

import kotlinx.coroutines.CompletableDeferred

class DeferredSignal {
    private val deferred = CompletableDeferred<Unit>()

    val isCompleted: Boolean
        get() = deferred.isCompleted

    fun complete(value: Unit): Boolean = deferred.complete(value)
}
