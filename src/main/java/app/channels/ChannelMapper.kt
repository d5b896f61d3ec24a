/*
 * Serves as a function object whose behaviour is fixed by which constructor built it. With the
 * label first, invoking ignores its input and wraps the label and URI string in a ChannelResult;
 * with the URI first, it treats the input as a phone string and builds a contact-type
 * ChatStateEvent.
 */
package app.channels

import android.net.Uri
import app.chatstate.ChatStateEvent
import app.chatstate.ChatStateType

class ChannelMapper
    : (Any) -> Any {
    val uri: Uri?
    val label: String

    val mode: Int

    constructor(uri: Uri?, label: String) {
        mode = 1
        this.uri = uri
        this.label = label
    }

    constructor(label: String, uri: Uri?) {
        mode = 0
        this.label = label
        this.uri = uri
    }

    override fun invoke(content: Any): Any {
        // A null uri becomes the text "null" through toString in both branches.
        return when (mode) {
            0 -> {
                val uri = uri.toString()
                val label = label
                ChannelResult(label, uri)
            }

            else -> {
                // Any input that is not a String throws ClassCastException here.
                val phone = (content as String)
                val uri = uri.toString()
                val contact = ChatStateType.CONTACT
                val label = label

                ChatStateEvent(uri, phone, contact, label)
            }
        }
    }
}
