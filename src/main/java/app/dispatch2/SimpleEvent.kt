/*
 * Dispatches time-only analytics events by kind code. Any kind other than 13 throws when invoked.
 */
package app.dispatch2

/** An analytics event that carries only its time; [kind] 13 is a renderer's readiness changing. */
class SimpleEvent(@JvmField val kind: Int) {
    fun invoke(listener: AnalyticsListener, eventTime: EventTime) {
        when (kind) {
            13 -> listener.onRendererReadyChanged(eventTime)
            else -> throw IllegalArgumentException("Unknown analytics event $kind")
        }
    }
}
