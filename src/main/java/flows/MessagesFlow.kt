/*
 * Keeps the value in a private state flow; reads and writes go straight through it, and nothing
 * outside can watch it.
 */
package flows

import kotlinx.coroutines.flow.MutableStateFlow

/** The latest value of a stream of messages, readable at any time. */
class MessagesFlow(initial: Any?) {
    private val state = MutableStateFlow(initial)

    var value: Any?
        get() = state.value
        set(value) {
            state.value = value
        }
}
