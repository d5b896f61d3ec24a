/*
 * Suspending block that refreshes the binding's event store and then pushes CoroutineState.LOCAL
 * onto its event flow, in that order.
 */
package app.flow

import app.camera.stream.ActivityBinding
import kotlinx.coroutines.CoroutineScope
import streams.EventFlow

class RefreshLambda(
    val target: ActivityBinding,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = target
        (owner.store as EventQueryState).refresh()
        (owner.events as EventFlow).push(CoroutineState.LOCAL)
    }
}
