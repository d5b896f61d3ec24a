/*
 * A fun interface, so a lambda can serve as the tracker Tracking's handlers call.
 */
package tracking

import analytics.TrackingEvent

/** Records tracked events: what happened, the label of what it happened to, and its subject. */
fun interface Tracker {
    fun track(event: TrackingEvent, label: String, subject: Any?)
}
