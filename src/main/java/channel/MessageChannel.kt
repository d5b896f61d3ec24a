/*
 * The interface for sending a call's result back, as an error or a value.
 */
package channel

/** A channel results are sent back on, each for the call with [callbackId]. */
interface MessageChannel {
    fun send(callbackId: String?, error: String?, value: Any?)
}
