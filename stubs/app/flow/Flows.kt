// Stand-in for app.flow.Flows, a shrunk name of kotlinx.coroutines flow operators (transformLatest)
// taking the hand-written suspend blocks.
package app.flow

import app.continuation.Resumable
import app.transform.MapLatestStep
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object Flows {
    /**
     * Each upstream value mapped by [step]; a value arriving while the previous one is still being
     * mapped cancels that mapping.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun transformLatest(upstream: Flow<Any?>, step: MapLatestStep): BlockFlow {
        return BlockFlow(upstream.transformLatest { emit(step.map(it)) })
    }

    /** A flow a suspend block collects by handing itself as the continuation. */
    class BlockFlow(private val flow: Flow<Any?>) {
        /** Collects into [collector]; the result, or the suspended marker. */
        fun collect(collector: FlowCollector<Any?>, continuation: Resumable): Any? {
            val block: suspend () -> Unit = { flow.collect(collector) }
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
