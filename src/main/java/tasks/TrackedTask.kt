/*
 * Orders suspended tasks by a shared counter. run suspends on the holder's state flow until it
 * equals taskId, so ids 5, 6 and 7 run in that order whatever order they start in.
 */
package tasks

import app.camera.stream.StreamConfigHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * A function run in turn: it waits until the holder's turn counter (its secondary state flow)
 * reaches [taskId], runs, then hands the turn to the next id. [onDone] is told the id after it ran.
 */
class TrackedTask(
    private val holder: StreamConfigHolder,
    private val function: Function1<*, *>,
    @JvmField val taskId: Long,
    private val onDone: ((Long) -> Unit)?,
) {
    suspend fun run(): Any? {
        @Suppress("UNCHECKED_CAST")
        val turn = holder.secondary as MutableStateFlow<Long>
        turn.first { it == taskId }
        try {
            @Suppress("UNCHECKED_CAST")
            return (function as suspend () -> Any?)()
        } finally {
            // compareAndSet advances only if the counter still equals taskId. Being in finally, it
            // advances even when the function throws, so a failure does not stall the next id.
            turn.compareAndSet(taskId, taskId + 1L)
            onDone?.invoke(taskId)
        }
    }
}
