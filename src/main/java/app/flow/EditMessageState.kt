/*
 * Delegates the whole MutableStateFlow interface to an inner flow and adds two setters; stateOf is
 * a plain factory for it.
 */
package app.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A value that may change, observed as a state flow; it is itself the mutable state flow that
 * holds it (the chat view model hands its file progress on as a read-only view of it).
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class EditMessageState private constructor(
    @JvmField val flow: MutableStateFlow<Any?>,
) : MutableStateFlow<Any?> by flow {
    constructor(initial: Any?) : this(MutableStateFlow(initial))

    /** Sets the value. */
    fun update(value: Any?) {
        flow.value = value
    }

    /** Sets value when expected is null or is the current value; tells whether it did. */
    fun update(expected: Any?, value: Any?): Boolean =
        if (expected == null) { flow.value = value; true } else flow.compareAndSet(expected, value)
}

fun stateOf(initial: Any?): EditMessageState = EditMessageState(initial)
