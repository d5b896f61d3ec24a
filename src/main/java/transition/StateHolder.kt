package transition

import androidx.compose.runtime.MutableState
import runtime.RuntimeCalls

/** The state a transition is in now ([current]) and the one it goes to ([target]). */
class StateHolder(initial: Any?) {
    val current: MutableState<Any?> = RuntimeCalls.mutableStateOf(initial)
    val target: MutableState<Any?> = RuntimeCalls.mutableStateOf(initial)

    /** Whether the transition has reached its target. */
    val isIdle: Boolean get() = current.value == target.value
}
