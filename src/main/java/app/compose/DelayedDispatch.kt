/*
 * Runs the press block on the owner with the frame's position, read when invoked and wrapped in an
 * OffsetHolder.
 */
package app.compose

import app.geometry.OffsetHolder
import app.input.LayoutNode2

class DelayedDispatch(
    private val block: suspend ActivityResultHandler.(OffsetHolder) -> Unit,
    private val owner: ActivityResultHandler,
    private val frame: LayoutNode2,
) {
    suspend fun invokeSuspend() {
        val coer = frame.position
        val holder = OffsetHolder(coer)
        block.invoke(owner, holder)
    }
}
