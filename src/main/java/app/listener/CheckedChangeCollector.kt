/*
 * Bridges checked-state changes into a callback flow. It must be invoked on the main thread. It
 * registers a ToggleCallback that feeds the producer scope, and suspends until the flow closes.
 * Then it detaches the listener by setting it to null.
 */
package app.listener

import checkable.CheckableOwner
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class CheckedChangeCollector(
    val checkableView: CheckableOwner,
) : suspend (ProducerScope<Boolean>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        MainThreadCheck.ensure()
        val listener = ToggleCallback(scope)
        checkableView.setCheckedChangeListener(listener)
        scope.awaitClose { checkableView.setCheckedChangeListener(null) }
    }
}
