/*
 * Loads the given state through its state machine, with progress display and pull-refresh off.
 */
package app.effects

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadStateCoroutine(state: LoadState) {

    state.stateMachine.load(
        state.renderContext, showProgress = false, isPullRefresh = false
    )


}
