// Stand-in for Compose animation-core internals (an AAR, under a short package name): an animated
// float that moves to a target over a timed spec (this stand-in waits the spec's delay and
// duration, then sets the target), an offset animation that snaps, and easing curves.
package animation

import geometry.PackedOffset
import kotlinx.coroutines.delay

fun interface Easing {
    fun transform(fraction: Float): Float
}

object Easings {
    @JvmField
    val linear = Easing { it }

    /** Starts fast and slows to the end. */
    @JvmField
    val standard = Easing { 1f - (1f - it) * (1f - it) }
}

class TimedSpec(val durationMillis: Int, val delayMillis: Int, val easing: Easing)

class Animatable(initial: Float) {
    var value: Float = initial
        private set

    suspend fun animateTo(target: Float, spec: TimedSpec) {
        delay((spec.delayMillis + spec.durationMillis).toLong())
        value = target
    }
}

object Animatables {
    @JvmStatic
    fun of(initial: Float): Animatable = Animatable(initial)
}

class OffsetAnimation(initial: PackedOffset) {
    private var current: PackedOffset = initial

    /**
     * Gives the old value while animateTo waits; Compose gives the new target at once.
     */
    fun targetValue(): Any = current

    /**
     * An animateTo still waiting later overwrites this; Compose's snapTo cancels it.
     */
    suspend fun snapTo(offset: PackedOffset) {
        current = offset
    }

    suspend fun animateTo(offset: PackedOffset, spec: TimedSpec) {
        delay((spec.delayMillis + spec.durationMillis).toLong())
        current = offset
    }

    /** The same, to an offset the project's geometry code packed. */
    suspend fun animateTo(offset: geometry.OffsetHolder, spec: TimedSpec) = animateTo(PackedOffset(offset.packed), spec)
}
