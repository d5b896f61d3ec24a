package app.messagecenter

/** Something the visitor did on the message list. */
data class MessageListEvent(val type: MessageListEventType)
