/*
 * One MutableStateFlow seeded with initial; setting an equal value again emits nothing new.
 */
package survey

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds a screen's current state (a PageState for a pager); readers take state.value. */
class StateHolder(initial: Any?) {
    @JvmField
    val state = MutableStateFlow(initial)
}
