/*
 * Routes each emitted value to the target: switch 0 calls update, and any other switch calls
 * process.
 */
package app.flow

import app.camera.stream.ActivityBinding
import streams.Collector

/**
 * Hands what the inbox collects to [target]: kind 0 a channel update (SyncCollectLambda), kind 1
 * an event of its event flow (FlowCollectLambda).
 */
class SwitchConsumerFlow(val target: ActivityBinding, val `switch`: Int) : Collector {
    override suspend fun emit(value: Any?) {
        if (`switch` == 0) target.update(value) else target.process(value)
    }
}
