/*
 * A fun interface, so a lambda can subscribe.
 */
package events

/** Receives the events posted to a bus it is registered with. */
fun interface Subscriber {
    fun onEvent(event: Any)
}
