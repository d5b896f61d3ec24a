/*
 * Suspending block that collects the binding's event flow into SwitchConsumerFlow with selector 1;
 * the Nothing return type means it ends only by throwing or cancellation.
 */
package app.flow

import app.camera.stream.ActivityBinding
import kotlinx.coroutines.CoroutineScope
import streams.EventFlow

class FlowCollectLambda(
    val target: ActivityBinding,
) : suspend (CoroutineScope) -> Nothing {

    override suspend fun invoke(scope: CoroutineScope): Nothing {
        val owner = target
        (owner.events as EventFlow).collect(SwitchConsumerFlow(owner, 1))
    }
}
