/*
 * Turns each decay frame into a scroll of target by the change in value since the last frame, and
 * records the velocity that remains.
 */
package app.callbacks

import app.anim.MotionScope
import app.compose.FlingTarget
import app.compose.LazyDependencies
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * One frame of a fling of [session]: scrolls [target] by the distance the decay moved since the
 * last frame ([lastValue]), keeps the velocity then in [velocityLeft], and stops the decay when
 * the target took less than the distance (it met an edge).
 */
class Callback(
    private val lastValue: Ref.FloatRef,
    private val target: FlingTarget,
    private val velocityLeft: Ref.FloatRef,
    private val session: LazyDependencies,
) : (MotionScope) -> Unit {
    override fun invoke(scope: MotionScope) {
        val delta = scope.value - lastValue.element
        val consumed = target.consume(delta)
        // lastValue moves to this frame's value whatever was consumed, so the next delta is
        // measured from here.
        lastValue.element = scope.value
        velocityLeft.element = scope.velocity
        // Suppose the last value was 100 and the new one is 130, so delta is 30. If target
        // consumes 20, 10 is left over, which exceeds 0.5, so the decay is cancelled.
        if (abs(delta - consumed) > 0.5f) scope.cancelAnimation()
    }
}
