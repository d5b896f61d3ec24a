package app.compose

import core.FloatDecaySpec
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A fling behaviour: a fling runs [snapAnimation] down the decay [spec] (for a [FlingController],
 * by default the platform's spline at the screen's density).
 */
class LazyDependencies(@JvmField val spec: FloatDecaySpec) {

    /** Flings [scope] at [velocity]: the velocity left (a Float), or COROUTINE_SUSPENDED. */
    fun fling(scope: FlingTarget, velocity: Float, continuation: Continuation<Any?>): Any? =
        suspend { coroutineScope { snapAnimation(velocity, this@LazyDependencies, scope) } }
            .startCoroutineUninterceptedOrReturn(continuation)
}
