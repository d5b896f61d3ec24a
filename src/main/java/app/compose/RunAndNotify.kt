/*
 * Builds one AwaitAndNotify from the given block, listener and handler. It then hands that object
 * to repeatGestures, so each gesture on the holder runs it in the given scope.
 */
package app.compose

import app.geometry.OffsetHolder
import app.input.ResourceHolder
import kotlinx.coroutines.CoroutineScope

class RunAndNotify(
    private val holder: ResourceHolder,
    private val block: suspend ActivityResultHandler.(OffsetHolder) -> Unit,
    private val listener: (OffsetHolder) -> Unit,
    private val callback: ActivityResultHandler,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val awaitJob = AwaitAndNotify(
            scope = scope,
            block = block,
            callback = listener,
            owner = callback,
        )

        repeatGestures(holder) { awaitJob.invokeSuspend(this) }
    }
}
