/*
 * Takes no arguments; a listener must read the changed state itself.
 */
package app.messagecenter

/** Called when something the message center shows has changed. */
fun interface MessageCallback {
    fun invoke()
}
