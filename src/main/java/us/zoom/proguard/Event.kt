/*
 * Wraps a live-data value so only the first reader acts on it.
 */
package us.zoom.proguard

/** A value delivered through live data that is to be acted on once, however often it is observed. */
open class Event<out T>(val data: T) {
    var hasBeenHandled = false
        private set

    /** The value the first time; null once it has been taken. */
    fun getContentIfNotHandled(): T? {
        // Example: with two observers of one Event, the first gets data and the second gets null.
        // With null data both get null, so null alone cannot show that an event was handled.
        if (hasBeenHandled) {
            return null
        }
        hasBeenHandled = true
        return data
    }

    fun getContentIfNotHandledOrReturnNull(): T? = getContentIfNotHandled()
}
