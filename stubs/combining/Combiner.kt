// Stand-in for combining.Combiner, a shrunk name of kotlinx.coroutines' combine internals: it runs
// kotlinx.coroutines' own combineTransform over the flows, emitting into the collector, as a
// suspending call that resumes the given continuation; a suspension gives the shrunk marker.
package combining

import flows.ArrayFactory
import intrinsics.CoroutineSingletons
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import transforms.CombineTransform

object Combiner {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun combineInternal(
        collector: FlowCollector<Any?>,
        arrayFactory: ArrayFactory,
        completion: Continuation<Any?>,
        transform: CombineTransform,
        flows: Array<Flow<*>>,
    ): Any? {
        val block: suspend () -> Any? = {
            combineTransform(flows.asList() as List<Flow<Any?>>) { values -> transform.apply(this, values) }
                .collect { collector.emit(it) }
            Unit
        }
        val result = block.startCoroutineUninterceptedOrReturn(completion)
        return if (result === COROUTINE_SUSPENDED) CoroutineSingletons.COROUTINE_SUSPENDED else result
    }
}
