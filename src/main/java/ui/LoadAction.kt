/*
 * Invoking it calls load and returns once the load has finished and the state machine is Idle
 * again.
 */
package ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads viewModel's experiences again, launched in its scope. */
class LoadAction(
    private val viewModel: ExperiencesViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.load()
    }
}
