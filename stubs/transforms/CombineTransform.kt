// Stand-in for transforms.CombineTransform, a shrunk name of kotlinx.coroutines' combine transform
// lambda: the latest values of two flows go to a three-argument function (the two values and a
// continuation), and what it gives is emitted.
package transforms

import coroutines.Continuation
import intrinsics.CoroutineSingletons
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

class CombineTransform(private val function: Any?, completion: Any?, private val arity: Int) {
    @Suppress("UNCHECKED_CAST")
    suspend fun apply(collector: FlowCollector<Any?>, values: Array<Any?>) {
        val combine = function as kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?>
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            val outcome = combine.invoke(values[0], values[1], object : Continuation<Any?> {
                override val context: CoroutineContext
                    get() = cont.context

                override fun resumeWith(result: Result<Any?>) = cont.resumeWith(result)
            })
            if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else outcome
        }
        collector.emit(result)
    }
}
