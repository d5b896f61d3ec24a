/*
 * Wraps a MaterialButton's checked-change callback as a cold Flow. Each collector registers its
 * own listener and removes it when its collection ends.
 */
package app.listener

import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object CheckedFlows {
    /** The checked states button is set to, while the flow is collected. */
    @JvmStatic
    fun checkedFlow(button: MaterialButton): Flow<Boolean> = callbackFlow {
        // trySend never suspends inside the callback; a state the channel cannot take at once is
        // dropped.
        val listener = MaterialButton.OnCheckedChangeListener { _, checked -> trySend(checked) }
        button.addOnCheckedChangeListener(listener)
        // Suspends until the collector cancels, then unregisters, so the button keeps no stale
        // listener.
        awaitClose { button.removeOnCheckedChangeListener(listener) }
    }
}
