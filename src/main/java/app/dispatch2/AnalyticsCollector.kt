/*
 * Sends a player's analytics events to every registered listener. Callers build an EventTime, from
 * currentEventTime or generateEventTime, and pass it to one of three sendEvent overloads. The
 * overload is chosen by the event's type. In all three, every listener receives every event,
 * because eventFlag does not affect who is called. PeriodTracker holds the period being read,
 * which callers can pass as a periodId.
 */
package app.dispatch2

import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList

/** Hands a player's events, with their time, to the analytics listeners. */
class AnalyticsCollector {
    /**
     * Copy-on-write, so a listener added while an event is being sent does not disturb that
     * iteration, which sees a snapshot of the list.
     */
    private val listeners = CopyOnWriteArrayList<AnalyticsListener>()

    fun addListener(listener: AnalyticsListener) {
        listeners.add(listener)
    }

    /** Which period is being read, for the events of the renderers. */
    val periodTracker = PeriodTracker()

    /** The time of an event happening now. */
    fun currentEventTime() = EventTime(SystemClock.elapsedRealtime())

    /** The time of an event happening now in [periodId]. */
    fun generateEventTime(periodId: Any?) = EventTime(SystemClock.elapsedRealtime(), periodId)

    /** Hands event to every listener; eventFlag names the kind of event for the listeners' sets. */
    @Suppress("UNUSED_PARAMETER")
    fun sendEvent(eventTime: EventTime, eventFlag: Int, event: TimedEvent) {
        for (listener in listeners) {
            // TimedEvent carries its own time, so the eventTime argument is not passed on.
            event.invoke(listener)
        }
    }

    /** Hands event to every listener with its time; eventFlag names the kind of event. */
    @Suppress("UNUSED_PARAMETER")
    fun sendEvent(eventTime: EventTime, eventFlag: Int, event: metrics.EventInvoker) {
        for (listener in listeners) {
            event.invoke(listener, eventTime)
        }
    }

    /** The period the renderers read now, or null. */
    class PeriodTracker {
        var readingPeriodId: Any? = null
    }

    /** Hands a [SimpleEvent] to every listener with its time; eventFlag names the kind of event. */
    @Suppress("UNUSED_PARAMETER")
    fun sendEvent(eventTime: EventTime, eventFlag: Int, event: SimpleEvent) {
        for (listener in listeners) {
            event.invoke(listener, eventTime)
        }
    }
}
