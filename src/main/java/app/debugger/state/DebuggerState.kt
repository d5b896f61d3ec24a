/*
 * Models the debugger panel as idle or handling one event, with a holder that swaps the state by a
 * compare-and-set under its monitor.
 */
package app.debugger.state

/** What the debugger panel is doing. */
interface DebuggerState

/** The panel waits for input. */
object IdleDebuggerState : DebuggerState {
    override fun toString() = "Idle"
}

/** The panel shows [event] being handled. */
data class HandlingDebuggerState(val event: Any) : DebuggerState

/** Holds the panel's state; [updateState] sets it when the current one is [expected] (null: any). */
class DebuggerStateHolder(initial: DebuggerState) {
    @Volatile
    var state: DebuggerState = initial
        private set

    fun updateState(expected: DebuggerState?, newState: DebuggerState): Boolean {
        synchronized(this) {
            // Uses equals, so a HandlingDebuggerState with an equal event counts as the expected
            // state; a null expected always sets.
            if (expected != null && state != expected) return false
            state = newState
            return true
        }
    }
}
