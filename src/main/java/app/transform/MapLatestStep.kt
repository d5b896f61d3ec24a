package app.transform

import app.continuation.Resumable
import app.coroutines.SuspendBlock
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Maps each value by running [block] with it; a flow step that emits [block]'s result. */
class MapLatestStep(private val block: SuspendBlock, private val continuation: Resumable?) {
    suspend fun map(value: Any?): Any? = suspendCoroutineUninterceptedOrReturn { c ->
        (block.create(value, Resumable.of(c)) as SuspendBlock).invokeSuspend(Unit)
    }
}
