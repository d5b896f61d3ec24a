/*
 * Keeps a running animation's value in an observable holder so readers see each change. Velocity,
 * frame times and the running flag are plain fields; Long.MIN_VALUE frame times mean no frame yet.
 */
package animation

import h1.a0_2
import h1.b_2

/**
 * The state of one running or finished animation: its current value (observable in [valueState]),
 * its velocity vector and whether it is running.
 */
class AnimationState(
    @JvmField val converter: FloatConverter,
    initialValue: Any?,
    initialVelocity: AnimationVector?,
    @JvmField var lastFrameTimeNanos: Long,
    @JvmField var finishedTimeNanos: Long,
    @JvmField var isRunning: Boolean,
) {
    /** Starts at rest: no velocity, no frame yet, not running. [defaults] marks the arguments left out. */
    constructor(converter: FloatConverter, initialValue: Any?, initialVelocity: AnimationVector?, defaults: Int) :
        this(converter, initialValue, initialVelocity, Long.MIN_VALUE, Long.MIN_VALUE, false)

    @JvmField
    val valueState: a0_2 = b_2.v(initialValue)

    /**
     * A null initial velocity becomes a zero vector, so velocityVector is never null.
     */
    @JvmField
    var velocityVector: AnimationVector = initialVelocity ?: AnimationVector(0.0f)

    /**
     * Reads and writes go through valueState, so this property and the holder always agree.
     */
    var value: Any?
        get() = valueState.getValue()
        set(newValue) {
            valueState.setValue(newValue)
        }
}
