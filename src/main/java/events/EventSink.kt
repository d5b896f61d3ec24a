/*
 * A fun interface, so any lambda returning Boolean can be a sink.
 */
package events

/** Where signals go; false when one could not be taken. */
fun interface EventSink {
    fun send(event: Any?): Boolean
}
