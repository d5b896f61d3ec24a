/*
 * A fun interface, so a lambda that takes the text can serve as the host.
 */
package app.messagecenter

/** The view hosting the message list; it announces changes to accessibility services. */
fun interface ListHost {
    fun announce(text: String)
}
