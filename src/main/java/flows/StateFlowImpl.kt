/*
 * Callers watch the value through state and change it through l.
 */
package flows

import kotlinx.coroutines.flow.MutableStateFlow

/** A state that can be watched as a flow of its values. */
class StateFlowImpl(initial: Any?) {
    @JvmField
    val state = MutableStateFlow(initial)

    /**
     * Sets the value (the flow's updateState under its shrunk name): with an expected value, only
     * when the state still holds it; with null expected, always. True when the value was set.
     */
    fun l(expected: Any?, value: Any?): Boolean =
        if (expected == null) {
            state.value = value
            true
        } else {
            // compareAndSet compares by equals, so an equal expected value is enough; otherwise it
            // changes nothing and returns false. As with any MutableStateFlow, setting an equal
            // value emits nothing.
            state.compareAndSet(expected, value)
        }
}
