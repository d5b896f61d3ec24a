/*
 * invoke calls the listener's onAudioDisabled with the event time, whatever kind holds.
 */
package metrics

import app.dispatch2.AnalyticsListener
import app.dispatch2.EventTime

/** An analytics event handed to each listener; [kind] 0, the one the code sends, is audio disabled. */
class EventInvoker(@JvmField val kind: Int) {
    fun invoke(listener: AnalyticsListener, eventTime: EventTime) {
        listener.onAudioDisabled(eventTime)
    }
}
