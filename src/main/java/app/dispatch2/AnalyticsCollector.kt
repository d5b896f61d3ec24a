package app.dispatch2

import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList

/** Hands a player's events, with their time, to the analytics listeners. */
class AnalyticsCollector {
    private val listeners = CopyOnWriteArrayList<AnalyticsListener>()

    fun addListener(listener: AnalyticsListener) {
        listeners.add(listener)
    }

    /** The time of an event happening now. */
    fun currentEventTime() = EventTime(SystemClock.elapsedRealtime())

    /** Hands event to every listener; eventFlag names the kind of event for the listeners' sets. */
    @Suppress("UNUSED_PARAMETER")
    fun sendEvent(eventTime: EventTime, eventFlag: Int, event: TimedEvent) {
        for (listener in listeners) {
            event.invoke(listener)
        }
    }
}
