/*
 * Runs a decay animation from the given velocity and returns the velocity left when it ends. The
 * Callback gets ref and lastValue to update during the decay. If the decay is cancelled, the
 * motion state's current velocity is taken instead.
 */
package app.compose

import app.anim.motionState
import app.anim.runDecay
import app.callbacks.Callback
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.snapAnimation(
    initialVelocity: Float,
    session: LazyDependencies,
    block: FlingTarget,
): Float {
    val velocity = initialVelocity
    // Speeds of at most 1 return unchanged without animating; the negated test also returns NaN as
    // is.
    if (!(abs(velocity) > 1f)) return velocity

    val ref = Ref.FloatRef()
    ref.element = velocity

    val lastValue = Ref.FloatRef()
    val config = motionState(0f, velocity)

    try {
        val outerContext = session.spec
        val block = Callback(lastValue, block, ref, session)
        config.runDecay(outerContext, false, block)
    } catch (e: CancellationException) {
        // a cancelled animation leaves the velocity it had reached
        ref.element = (config.velocity() as Number).toFloat()
    }
    return ref.element
}
