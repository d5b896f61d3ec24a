// Stand-in for Compose ui's interop touch callback (an AAR's lambda, under a project-side name):
// hands the event to the filter's view and keeps in the owner's second slot whether the view is
// taking the gesture (Dispatching) or not.
package app.interop

import android.view.MotionEvent
import app.audience.UpdateManager
import app.dispatch.DispatchState
import app.dispatch.InteropFilter

class TouchDispatchCallback(private val kind: Int, private val owner: UpdateManager, private val filter: InteropFilter) :
    (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        owner.second = if (filter.onTouchEvent(event)) DispatchState.Dispatching else DispatchState.NotDispatching
    }
}
