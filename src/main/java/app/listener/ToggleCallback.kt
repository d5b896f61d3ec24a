/*
 * trySend never suspends, so the toggle callback returns at once. Its result is ignored, and a
 * state the channel cannot take is dropped.
 */
package app.listener

import app.checkable.CheckedChangeListener
import kotlinx.coroutines.channels.ProducerScope

/** Sends each checked state a view is toggled to into the producer of a checked-state flow. */
class ToggleCallback(private val scope: ProducerScope<Boolean>) : CheckedChangeListener {
    fun onToggle(checked: Boolean) {
        scope.trySend(checked)
    }
}
