/*
 * Binds a subject to its listener; StateListener is a single-method interface told of on and off
 * changes.
 */
package app.adapter

/** A subject whose enabled state is told to listener. */
class SessionConfig(val subject: Any, override val listener: StateListener) : EventSource

/** Told when a subject is turned on or off. */
fun interface StateListener {
    fun onStateChanged(subject: Any, isActive: Boolean)
}
