/*
 * handleActivity is written as a suspend state machine. The first pass records the screen event
 * and parks the activity in an ActivityContinuation frame. If the service's flush suspends, a
 * second pass resumes at label 1 to finish; either way, the frame's activity becomes current and
 * is returned.
 */
package app.tracking

import android.app.Activity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import results.CoroutineUtils
import suspending.ContinuationImpl

/**
 * The activities shown, as the tracking sees them: a screen event is made for each activity
 * handled, and the activity becomes the current one once the service has flushed what was tracked
 * before it.
 */
class ActivityFlow(val service: TrackingService) {
    /** The activity handled last, null until the first flush ends. */
    var current: Activity? = null

    /** The screen events made, oldest first. */
    val screens = ArrayList<EventPayload?>()

    companion object {
        /**
         * Makes the screen event of activity (named screenName, with properties), then waits for the
         * service to flush; across the flush only the activity is kept (in the frame). Gives the
         * activity back.
         */
        @JvmStatic
        fun handleActivity(
            owner: ActivityFlow,
            activity: Activity?,
            screenName: String?,
            properties: Map<*, *>?,
            completion: Continuation<*>,
        ): Any? {
            // A returning frame of this function has the sign bit of labelBits set. Subtracting it
            // turns 0x80000001 into label 1.
            val frame = if (completion is ActivityContinuation && completion.labelBits and Int.MIN_VALUE != 0) {
                completion.labelBits -= Int.MIN_VALUE
                completion
            } else {
                ActivityContinuation(owner, completion as ContinuationImpl)
            }
            val result = frame.result
            when (frame.labelBits) {
                0 -> {
                    CoroutineUtils.throwOnFailure(result)
                    val map = LinkedHashMap<Any?, Any?>()
                    properties?.let { map.putAll(it) }
                    // Put after the properties, so it replaces any screen key they carry. With no
                    // name and no activity, the value is null.
                    map["screen"] = screenName ?: activity?.javaClass?.simpleName
                    owner.screens += owner.service.createPayload(map)
                    // Kept in the frame because locals do not survive the suspension.
                    frame.activity = activity
                    frame.labelBits = 1
                    if (owner.service.flush(frame) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // A failed flush is rethrown here, after the event was already added to screens
                // and before current changes.
                1 -> CoroutineUtils.throwOnFailure(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val shown = frame.activity
            owner.current = shown
            return shown
        }
    }
}
