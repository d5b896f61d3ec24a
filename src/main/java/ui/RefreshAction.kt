/*
 * Invoking it calls refresh, so the list becomes NotLoaded before loading starts. It returns when
 * the load is done.
 */
package ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Drops viewModel's experiences and loads them anew, launched in its scope. */
class RefreshAction(
    private val viewModel: ExperiencesViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refresh()
    }
}
