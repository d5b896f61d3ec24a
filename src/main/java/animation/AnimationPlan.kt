package animation

/** How an animation runs: its duration and delay (ms). */
class AnimationPlan(@JvmField val durationMillis: Int, @JvmField val delayMillis: Int)
