/*
 * Launches four jobs in the scope: one cleanup action and three collectors that share
 * FlowCollector, told apart only by their last argument, 0, 1 or 2.
 */
package automation.engine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the engine in [scope]: drops the jobs of an earlier start that have ended, then collects
 * its events, its schedules' steps and its readiness until the scope ends.
 */
@Suppress("UNCHECKED_CAST")
fun AutomationEngine.start(scope: CoroutineScope) {
    // Its Job is not added to items, unlike the three collectors below.
    scope.launch(block = ClearCollectionAction(this, null) as suspend CoroutineScope.() -> Unit)
    items.add(scope.launch { events.collect(FlowCollector(scope, this@start, 0)) })
    items.add(scope.launch { scheduleEvents.collect(FlowCollector(scope, this@start, 1)) })
    items.add(scope.launch { readyState.collect(FlowCollector(scope, this@start, 2)) })
}
