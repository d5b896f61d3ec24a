/*
 * Polls owner.processCallRequest for one key and change token forever, emitting results to the
 * collector. After a success it waits until the deadline held in owner.timestamp.extras and resets
 * the backoff. After a failure it waits with a doubling backoff capped at
 * ChangeTokenClient.maximumDelay. Every pass then records the key in the shared lastKeyRef. So a
 * failure is emitted only while that ref still holds another key, as on the first pass.
 */
package app.timing

import app.refresh.RefreshDeadline
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.FlowCollector

class ChangeTokenFlow(
    private val owner: ChangeTokenClient,
    private val key: String,
    private val changeToken: UUID,
    private val lastKeyRef: Ref.ObjectRef<String?>
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        var delay: Duration = ChangeTokenClient.initialDelay

        while (true) {
            val result = owner.processCallRequest(key, changeToken)
            if (result.isSuccess) {
                collector.emit(result)
                // The cast throws ClassCastException if the extras are not a RefreshDeadline.
                val nextRefresh = (owner.timestamp.extras as RefreshDeadline).deadlineMillis
                val now = System.currentTimeMillis()

                // A deadline already passed gives zero, and Pacer returns at once, so the next
                // poll starts immediately.
                val waitMillis = (nextRefresh - now).coerceAtLeast(0L)
                val waitDuration = waitMillis.toDuration(DurationUnit.MILLISECONDS)
                owner.pacer.delayFor(waitDuration)

                delay = ChangeTokenClient.initialDelay
            } else {
                // A failure is only reported once per key in a row
                if (lastKeyRef.element != key) {
                    collector.emit(result)
                }
                owner.pacer.delayFor(delay)
                // The backoff grows as d, 2d, 4d and so on, and the next check clamps it to the
                // maximum.
                delay = delay * 2
                if (delay.compareTo(ChangeTokenClient.maximumDelay) > 0) {
                    delay = ChangeTokenClient.maximumDelay
                }
            }
            lastKeyRef.element = key
        }
    }
}
