/*
 * Each read of value returns the flow's value at that moment; in this class kind is only stored.
 */
package stateflow

import kotlinx.coroutines.flow.StateFlow

/** Hands a state flow's value on for a consumer of the given kind. */
class StateFlowAdapter(val flow: StateFlow<Any?>, val kind: Int) {
    val value: Any?
        get() = flow.value
}
