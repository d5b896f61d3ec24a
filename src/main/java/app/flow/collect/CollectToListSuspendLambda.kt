/*
 * Collects the source flow into a new, empty list through a SwitchingCollector that also receives
 * the shared state, creating a fresh list on every invocation.
 */
package app.flow.collect

import kotlinx.coroutines.CoroutineScope
import runtime.MutableState

internal class CollectToListSuspendLambda(
    private val flowSource : FlowSource,
    private val state : MutableState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val items = ArrayList<Any?>()

        val collector = SwitchingCollector(0, items, state)

        flowSource.flow.collect(collector)
    }
}
