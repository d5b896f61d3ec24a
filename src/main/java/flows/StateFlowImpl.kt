package flows

import kotlinx.coroutines.flow.MutableStateFlow

/** A state that can be watched as a flow of its values. */
class StateFlowImpl(initial: Any?) {
    @JvmField
    val state = MutableStateFlow(initial)
}
