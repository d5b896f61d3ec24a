/*
 * Wraps source in Reflection, turns it into a flow through Updater and collects it with a
 * SwitchingCollector given cache and scope.
 */
package app.player3

import animation.AnimationRunner
import app.flow.collect.SwitchingCollector
import kotlinx.coroutines.CoroutineScope
import state.ComposeState
import state.Updater

private suspend fun FlowCollectionJob(scope: CoroutineScope, source: ComposeState, cache: AnimationRunner) {
    Updater.toFlow(Reflection(source, 1)).collect(SwitchingCollector(18, cache, scope))
}
