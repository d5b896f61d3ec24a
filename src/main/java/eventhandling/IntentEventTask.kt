/*
 * A suspend function object on a CoroutineScope. It ignores both the scope and completion and only
 * awaits owner.onIntentEvent, so an exception from the handler passes to whoever launched it.
 */
package eventhandling

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands intent to owner; launched in owner's lifecycle scope when the broadcast arrives. */
class IntentEventTask(
    private val intent: Intent,
    private val owner: IntentEventOwner,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.onIntentEvent(intent)
    }
}
