/*
 * The open base for list events. The three actions subclass it with their payloads and leave type
 * null, while the secondary constructor makes a plain event that carries only its type. type's
 * setter is private, so it never changes after construction.
 */
package app.messagecenter

/** What the user asked of the message list, or (with a type) what the user did on it. */
open class MessageListEvent() {
    /** What the user did on the list (a button tapped), for an event that tells only that. */
    var type: MessageListEventType? = null
        private set

    constructor(type: MessageListEventType) : this() {
        this.type = type
    }
}

class MarkReadAction(@JvmField val messages: List<String>) : MessageListEvent()

class DeleteAction(@JvmField val messages: List<String>) : MessageListEvent()

class RefreshAction(@JvmField val onRefreshed: (Boolean) -> Unit) : MessageListEvent()
