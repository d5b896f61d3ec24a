/*
 * Turns a pointer event into a platform motion event that is shifted, optionally cancelled and
 * passed to a callback.
 */
package app.dispatch

import android.view.MotionEvent

object MotionEventDispatch {
    /**
     * Gives [callback] the platform event of [event], moved by the packed offset [rootOffset]
     * (x in the high 32 bits, y in the low) into the view's coordinates; as ACTION_CANCEL when
     * [cancel].
     */
    @JvmStatic
    fun dispatch(event: PointerEvent, rootOffset: Long, callback: (MotionEvent) -> Unit, cancel: Boolean) {
        // A pointer event built without an internal event cannot be dispatched and throws here.
        val source = event.internalEvent?.motionEvent ?: throw IllegalStateException("The PointerEvent receiver cannot have a null MotionEvent.")
        // Works on a copy, so the original event's action and location are never altered.
        val copy = MotionEvent.obtain(source)
        if (cancel) copy.action = MotionEvent.ACTION_CANCEL
        // The two halves hold float bits. An offset packing 10f high and 20f low moves the copy by
        // -10 and -20.
        val dx = Float.fromBits((rootOffset ushr 32).toInt())
        val dy = Float.fromBits((rootOffset and 0xffffffffL).toInt())
        copy.offsetLocation(-dx, -dy)
        try {
            callback(copy)
        } finally {
            // The copy goes back to the pool even when the callback throws, so the callback must
            // not keep the event after it returns.
            copy.recycle()
        }
    }
}
