/*
 * toString gives message alone, so string templates print just the error text.
 */
package app.listeners

/** The message the app's chat listener is told with a chat's error event. */
class ChatErrorMessage(val message: String) {
    override fun toString(): String = message
}
