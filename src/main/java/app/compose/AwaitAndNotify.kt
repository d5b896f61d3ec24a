/*
 * Handles one press gesture. It launches a reset of the owner undispatched, then waits for the
 * first pointer down, consumes it and runs the press block. It then waits on the main pass for an
 * up or a cancel. A null result means cancel and runs handleNone; an up is consumed, runs
 * handleResult and passes its position to the callback.
 */
package app.compose

import app.geometry.OffsetHolder
import app.input.PointerPass
import app.input.PointerScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class AwaitAndNotify(
    private val scope: CoroutineScope,
    private val block: suspend ActivityResultHandler.(OffsetHolder) -> Unit,
    private val callback: (OffsetHolder) -> Unit,
    private val owner: ActivityResultHandler,
) {
    suspend fun invokeSuspend(pointerScope: PointerScope) {
        val nested = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            owner.reset()
        }

        val down = pointerScope.awaitFirstDown()
        down.consume()

        // The check is by identity, so only the shared noOpPress instance is skipped and no
        // coroutine is launched for it.
        if (block !== noOpPress) {
            scope.launchAfter(nested) {
                block.invoke(owner, OffsetHolder(down.position))
            }
        }

        val ee = pointerScope.awaitUpOrCancel(PointerPass.Main)

        if (ee == null) {
            scope.launchAfter(nested) {
                owner.handleNone()
            }
        } else {
            ee.consume()
            scope.launchAfter(nested) {
                owner.handleResult()
            }

            val origin = ee.position
            val holder = OffsetHolder(origin)
            callback(holder)
        }

    }
}
