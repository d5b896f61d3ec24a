/*
 * Forwards motion events from interop touch handling to a view filter. For kind 10, it records on
 * the owner whether the view took the gesture.
 */
package app.interop

import android.view.MotionEvent
import app.audience.UpdateManager
import app.dispatch.DispatchState
import app.dispatch.InteropFilter

/**
 * Hands a motion event to [filter]'s view for [owner]; [kind] 10: a down event decides whether
 * the view takes the gesture (owner's state Dispatching) or not (NotDispatching).
 */
class TouchDispatchCallback(private val kind: Int, private val owner: Any, private val filter: InteropFilter) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        // Any kind other than 10 does nothing with the event.
        when (kind) {
            10 -> {
                val manager = owner as UpdateManager
                // Only the down event decides the state; later events of the gesture reach the
                // filter without changing it.
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    manager.second = if (filter.onTouchEvent(event)) DispatchState.Dispatching else DispatchState.NotDispatching
                } else {
                    filter.onTouchEvent(event)
                }
            }
        }
    }
}
