/*
 * Two Compose states that readers observe, both starting at the initial value; call setTarget,
 * then settle once the transition ends, and isIdle is false in between.
 */
package toggles

import androidx.compose.runtime.MutableState
import runtime.RuntimeCalls

/**
 * A toggle that moves between states: the state it is in now ([current]) and the one it goes to
 * ([target]); it is idle once it has reached its target.
 */
class ToggleStates(initial: Any?) {
    @JvmField
    val current: MutableState<Any?> = RuntimeCalls.mutableStateOf(initial)

    @JvmField
    val target: MutableState<Any?> = RuntimeCalls.mutableStateOf(initial)

    /** Whether the toggle has reached its target. */
    fun isIdle(): Boolean = current.value == target.value

    /** Sets where the toggle goes; [settle] brings it there. */
    fun setTarget(value: Any?) {
        // A target equal to current leaves the toggle idle.
        target.value = value
    }

    /** The toggle has reached its target (its animation ended). */
    fun settle() {
        // Copying target into current makes isIdle true until the next setTarget.
        current.value = target.value
    }
}
