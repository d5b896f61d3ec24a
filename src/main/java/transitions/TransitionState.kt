/*
 * animateTo changes only target, and finish copies target into current, so isIdle stays false from
 * an animateTo with a new state until finish. Because getAsBoolean tests both holders,
 * animateTo(false) from true still reports the content as shown until finish.
 */
package transitions

import runtime.ValueHolder
import java.util.function.BooleanSupplier

/**
 * A two-state transition: the state it shows now ([current]) and the one it is going to ([target]).
 * As a BooleanSupplier it tells whether content shown by it is on screen: shown now or going to be.
 */
class TransitionState(initial: Any?) : BooleanSupplier {
    val current = ValueHolder(initial)
    val target = ValueHolder(initial)

    /** Whether the transition has reached its target. */
    fun isIdle(): Boolean = current.value == target.value

    /** Starts going to [state]. */
    fun animateTo(state: Any?) {
        target.value = state
    }

    /** Marks the target reached. */
    fun finish() {
        current.value = target.value
    }

    override fun getAsBoolean(): Boolean = current.value == true || target.value == true
}
