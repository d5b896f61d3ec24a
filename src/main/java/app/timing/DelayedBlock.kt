package app.timing

import app.camera.stream.StreamConfigHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class DelayedBlock(
    private val holder: StreamConfigHolder,
    private val block: suspend () -> Any?,
    private val delayMillis: Long
) {

    // Waits on the shared state, runs the block, then moves the state from delayMillis to delayMillis + 1.
    suspend operator fun invoke(): Any? {
        // The cast assumes secondary is a MutableStateFlow<Long>; anything else throws
        // ClassCastException here.
        val state = holder.secondary as MutableStateFlow<Long>
        state.first { it == delayMillis }
        val result = block()
        // The compare-and-set leaves the state unchanged if another caller already moved it away
        // from delayMillis.
        state.compareAndSet(delayMillis, delayMillis + 1L)
        return result
    }
}
