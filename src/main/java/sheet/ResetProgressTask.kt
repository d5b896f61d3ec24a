/*
 * When invoked, sets the progress animator straight to 0f through snapTo and returns when that
 * call does; the scope argument is not read.
 */
package sheet

import animation.ProgressAnimator
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sets the back-gesture progress back to its start, launched in the sheet's scope. */
class ResetProgressTask(
    private val progress: ProgressAnimator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progress.snapTo(0f)
    }
}
