/*
 * Carries a first-frame analytics event's time, output and timestamp. The invoke method calls
 * onRenderedFirstFrame whatever the value of kind is.
 */
package app.dispatch2

/**
 * An analytics event with its time, handed to each analytics listener. [kind] 1, the only one the
 * code sends, is the first frame rendered to [output] at [timestamp].
 */
class TimedEvent(
    @JvmField val eventTime: EventTime,
    @JvmField val output: Any?,
    @JvmField val timestamp: Long,
    @JvmField val kind: Int,
) {
    fun invoke(listener: AnalyticsListener) {
        listener.onRenderedFirstFrame(eventTime, output, timestamp)
    }
}
