/*
 * Exposes an EditMessageState's flow as a read-only StateFlow; value reads it live.
 */
package app.flow

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A state that can be read and observed but not set. */
class ReadOnlyStateFlow(state: EditMessageState) {
    @JvmField
    val flow: StateFlow<Any?> = state.flow.asStateFlow()

    val value: Any? get() = flow.value
}
