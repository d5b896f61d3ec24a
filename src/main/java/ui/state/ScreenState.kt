/*
 * A screen's state holds a Host, whose events sit in one mutable state value that starts as
 * initial (null unless given).
 */
package ui.state

import androidx.compose.runtime.MutableState
import runtime.RuntimeCalls

/** The state of a screen: its [host], whose events say where the screen is shown now. */
class ScreenState(val host: Host) {
    /** The host's events; the last one is the host reference the screen is in. */
    class Host(initial: Any? = null) {
        val mutableEvents: MutableState<Any?> = RuntimeCalls.mutableStateOf(initial)
    }
}
