/*
 * Builds float animation states. copyState keeps the source's converter, frame times and running
 * flag, so copyState(s, 2f, 0.5f, 0) gives value 2 and velocity 0.5 with s's timing.
 */
package animation

object AnimationStates {
    /**
     * One shared converter; every state made by create refers to this same instance.
     */
    @JvmField
    val floatConverter = FloatConverter()

    /**
     * A copy of [state] at [value] moving at [velocity], keeping its frame times and running flag.
     * [defaults] marks the arguments left out.
     */
    @JvmStatic
    fun copyState(state: AnimationState, value: Float, velocity: Float, defaults: Int): AnimationState =
        AnimationState(
            state.converter,
            value,
            AnimationVector(velocity),
            state.lastFrameTimeNanos,
            state.finishedTimeNanos,
            state.isRunning,
        )

    /** A state at rest at [value] that starts with [velocity]. */
    @JvmStatic
    fun create(value: Float, velocity: Float): AnimationState =
        AnimationState(floatConverter, value, AnimationVector(velocity), Long.MIN_VALUE, Long.MIN_VALUE, false)
}
