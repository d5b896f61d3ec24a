package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/** A value that may change, observed as a state flow. */
class EditMessageState(initial: Any?) {
    @JvmField
    val flow = MutableStateFlow(initial)

    var value: Any?
        get() = flow.value
        set(value) {
            flow.value = value
        }

    /** Sets the value. */
    fun update(value: Any?) {
        flow.value = value
    }

    fun compareAndSet(expect: Any?, update: Any?): Boolean = flow.compareAndSet(expect, update)

    /** Sets value when expected is null or is the current value; tells whether it did. */
    fun update(expected: Any?, value: Any?): Boolean =
        if (expected == null) { flow.value = value; true } else flow.compareAndSet(expected, value)
}

fun stateOf(initial: Any?): EditMessageState = EditMessageState(initial)
