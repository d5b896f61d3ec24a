/*
 * Suspending block that reads the channel's current id once, then collects its update source,
 * forwarding only values equal to that id to SwitchConsumerFlow with selector 0.
 */
package app.flow

import app.camera.stream.ActivityBinding
import kotlinx.coroutines.CoroutineScope
import state.ChannelState

class SyncCollectLambda(
    val target: ActivityBinding,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = target
        val channelState = owner.channelState as ChannelState
        // Read once, so a later id change does not alter the filter of this collection.
        val sourceName = channelState.identity.currentId()
        channelState.updates.source.collect(SwitchCollector(
            upstream = SwitchConsumerFlow(owner, 0),
            key = sourceName,
            `switch` = 0,
        ))
    }
}
