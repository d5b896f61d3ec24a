/*
 * Wraps a dismissal in a suspend block that takes a scope, so it can be launched; each invocation
 * calls visibility.dismiss once.
 */
package anchors

import kotlinx.coroutines.CoroutineScope
import sheet.VisibilityState
import kotlin.coroutines.Continuation

/** Dismisses what [visibility] shows, launched in its owner's scope. */
class DismissTask(
    private val visibility: VisibilityState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        visibility.dismiss()
    }
}
