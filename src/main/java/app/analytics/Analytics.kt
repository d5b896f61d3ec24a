/*
 * Keeps an in-memory log of screen events that can be filtered by screen, and writes each event to
 * Logcat.
 */
package app.analytics

import android.util.Log

/** Records screen events in the order they happen and logs each one. */
object Analytics {
    /**
     * Every read and write locks this list, so track and eventsFor can run on different threads;
     * eventsFor returns a new list.
     */
    private val events = mutableListOf<Triple<ScreenEvent, String?, Map<String, Any?>?>>()

    /** Records that [event] happened to the screen named [screenName], with optional [properties]. */
    @JvmStatic
    fun track(event: ScreenEvent, screenName: String?, properties: Map<String, Any?>?) {
        synchronized(events) { events.add(Triple(event, screenName, properties)) }
        // Logged outside the lock; null properties print as an empty string.
        Log.d("Analytics", "$event $screenName ${properties ?: ""}")
    }

    /** The events recorded so far for the screen named [screenName]. */
    @JvmStatic
    fun eventsFor(screenName: String?): List<ScreenEvent> =
        synchronized(events) { events.filter { it.second == screenName }.map { it.first } }
}
