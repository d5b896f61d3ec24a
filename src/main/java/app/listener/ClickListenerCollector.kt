/*
 * Turns clicks on a view into a Unit flow. On the main thread it installs a SwitchingClickListener
 * whose dispatcher pushes Unit with trySend, so the click callback never suspends. The listener is
 * cleared when the collector closes the flow.
 */
package app.listener

import android.view.View
import app.ui.listeners.SwitchingClickListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import results.ResultDispatcher

class ClickListenerCollector(
    val view: View,
) : suspend (ProducerScope<Unit>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Unit>) {
        MainThreadCheck.ensure()
        val listener = SwitchingClickListener(ResultDispatcher { scope.trySend(Unit) }, 2)
        view.setOnClickListener(listener)
        scope.awaitClose { view.setOnClickListener(null) }
    }
}
