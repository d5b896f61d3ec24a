/*
 * Forwards a motion event to an interop filter by kind. Any kind other than 1 does nothing.
 */
package app.dispatch

import android.view.MotionEvent

/** Hands a motion event to a filter's view; [kind] 1 is the cancel of a gesture in progress. */
class FilterCallback(private val filter: InteropFilter, private val kind: Int) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        when (kind) {
            // The filter's Boolean answer is not used.
            1 -> filter.onTouchEvent(event)
        }
    }
}
