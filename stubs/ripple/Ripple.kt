// Stand-in for Compose material ripple internals (an AAR, under a short package name): the alpha
// of each kind of interaction, the default animation spec, and the tasks that animate a state
// layer's alpha to a value or fade it out.
package ripple

import animation.TimedSpec
import kotlinx.coroutines.CoroutineScope
import ripplestate.RippleStateLayer

class RippleAlphaValues(val dragged: Float, val focused: Float, val hovered: Float, val pressed: Float)

object RippleSpecs {
    @JvmField
    val defaultSpec = TimedSpec(15, 0, animation.Easings.linear)
}

class AnimateRippleTask(
    private val state: RippleStateLayer,
    private val alpha: Float,
    private val spec: TimedSpec,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.animatedAlpha!!.animateTo(alpha, spec)
    }
}

class FadeRippleTask(private val state: RippleStateLayer, private val spec: TimedSpec, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.animatedAlpha!!.animateTo(0f, spec)
    }
}
