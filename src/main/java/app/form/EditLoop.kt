/*
 * Coroutine body that moves a sheet to a target offset in one step, without animation.
 */
package app.form

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A coroutine that moves [state]'s sheet to the offset [target]. */
class EditLoop(@JvmField val state: FormState, @JvmField val target: Float, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Written to a volatile field, so readers on other threads see the new offset.
        state.draggable.position = target
    }
}
