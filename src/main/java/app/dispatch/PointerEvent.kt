/*
 * Wraps a MotionEvent and its intercept flag, and groups pointer changes into one event.
 */
package app.dispatch

import android.view.MotionEvent

/** The platform event a pointer event came from; B says whether a parent may intercept it. */
class InternalPointerEvent(@JvmField val motionEvent: MotionEvent) {
    @JvmField
    var B: Boolean = true
}

/** The changes of all pointers at one moment, and the platform event they came from. */
class PointerEvent(@JvmField val changes: List<PointerChange>, @JvmField val internalEvent: InternalPointerEvent?)
