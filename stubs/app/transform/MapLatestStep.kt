// Stand-in for app.transform.MapLatestStep, a shrunk name of the mapping lambda kotlinx.coroutines'
// mapLatest hands to transformLatest, taking a hand-written suspend block.
package app.transform

import app.continuation.Resumable
import app.coroutines.SuspendBlock
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Maps each value by running [block] with it. */
class MapLatestStep(private val block: SuspendBlock, private val continuation: Resumable?) {
    suspend fun map(value: Any?): Any? = suspendCoroutineUninterceptedOrReturn { c ->
        (block.create(value, Resumable.of(c)) as SuspendBlock).invokeSuspend(Unit)
    }
}
