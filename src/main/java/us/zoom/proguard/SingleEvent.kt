/*
 * Wraps a value so only its first reader gets it, and adds an identity extension for exhaustive
 * when expressions.
 */
package us.zoom.proguard

/**
 * A value that live data delivers to be acted on once: reading [content] takes it, so an observer
 * attached again (a new view, a rotation) sees it as handled.
 */
class SingleEvent<out T>(private val value: T) {
    var hasBeenHandled = false
        private set

    /** The value the first time it is read; null once it has been taken. */
    val content: T?
        get() {
            // A null value and a taken one both read as null; hasBeenHandled tells them apart.
            if (hasBeenHandled) return null
            hasBeenHandled = true
            return value
        }
}

/**
 * Closes a `when` over an event's kinds as an expression, so that the compiler asks for a branch
 * for every kind; it gives back what the branch gave.
 */
fun <T> T.consume(): T = this
