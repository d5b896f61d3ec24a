// Stand-in for Compose ui's pointer interop with Android views (an AAR, under project-side names):
// a pointer event's changes (each a pointer's packed position and whether it was consumed), the
// platform event inside it (B: whether a parent may intercept it), the dispatch state of the
// filter, and the dispatch of an event to a view as a MotionEvent at an offset.
package app.dispatch

import android.os.SystemClock
import android.view.MotionEvent

class PointerChange(val id: Long, val position: Long) {
    private var consumed = false

    fun isConsumed(): Boolean = consumed

    fun consume() {
        consumed = true
    }
}

class InternalPointerEvent {
    @JvmField
    var B: Boolean = true
}

class PointerEvent(val changes: List<Any>, val internalEvent: InternalPointerEvent?)

enum class DispatchState { Unknown, Dispatching, NotDispatching }

/** The view's touch handling behind a pointer interop filter, and whether it disallows intercepts. */
class InteropFilter(val onTouchEvent: (MotionEvent) -> Boolean) {
    var disallowIntercept: Boolean = false
}

object MotionEventDispatch {
    /** Gives callback the event's first pointer as a MotionEvent, moved by the packed offset; cancel sends ACTION_CANCEL. */
    @JvmStatic
    fun dispatch(event: PointerEvent, offset: Long, callback: (MotionEvent) -> Unit, cancel: Boolean) {
        val position = (event.changes.first() as PointerChange).position
        val x = Float.fromBits((position ushr 32).toInt()) + Float.fromBits((offset ushr 32).toInt())
        val y = Float.fromBits(position.toInt()) + Float.fromBits(offset.toInt())
        val now = SystemClock.uptimeMillis()
        val motionEvent = MotionEvent.obtain(now, now, if (cancel) MotionEvent.ACTION_CANCEL else MotionEvent.ACTION_MOVE, x, y, 0)
        try {
            callback(motionEvent)
        } finally {
            motionEvent.recycle()
        }
    }
}

/** Hands a cancel to the filter's view. */
class FilterCallback(private val filter: InteropFilter, private val kind: Int) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        filter.onTouchEvent(event)
    }
}
