/*
 * Receives player events with their time, and treats renderer readiness changes as optional
 * through a no-op default.
 */
package app.dispatch2

/** Told of a player's events with the time they happened. */
interface AnalyticsListener {
    fun onRenderedFirstFrame(eventTime: EventTime, output: Any?, renderTimeMs: Long)

    fun onAudioDisabled(eventTime: EventTime)

    /** A renderer became ready to play, or stopped being; listeners that don't track renderers ignore it. */
    fun onRendererReadyChanged(eventTime: EventTime) = Unit
}
