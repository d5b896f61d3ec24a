package app.dispatch

import android.view.MotionEvent

/** Hands pointer events to a view as motion events; [onTouchEvent] says whether the view took one. */
class InteropFilter(@JvmField val onTouchEvent: (MotionEvent) -> Boolean) {
    /** Set while the view asked its parents not to intercept. */
    @JvmField
    var disallowIntercept: Boolean = false
}
