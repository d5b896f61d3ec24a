/*
 * Receives each message list event as a single lambda.
 */
package callbacks

import app.messagecenter.MessageListEvent

/** Told of what the visitor does on the message list. */
fun interface MessageListCallback {
    fun onEvent(event: MessageListEvent)
}
