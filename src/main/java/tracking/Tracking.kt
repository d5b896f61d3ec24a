package tracking

import analytics.TrackingEvent

/** Handlers that report a tap (or long press) to a [Tracker]. */
object Tracking {
    /** A click handler that tells [tracker] that [event] happened to [subject], labelled [label]. */
    @JvmStatic
    fun clickHandler(subject: Any?, tracker: Tracker, event: TrackingEvent, label: String): () -> Unit =
        { tracker.track(event, label, subject) }

    /** As [clickHandler], for a long press. */
    @JvmStatic
    fun longClickHandler(subject: Any?, tracker: Tracker, event: TrackingEvent, label: String): () -> Unit =
        { tracker.track(event, label, subject) }
}
