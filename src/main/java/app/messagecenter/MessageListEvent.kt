package app.messagecenter

/** What the user asked of the message list. */
sealed class MessageListEvent

class MarkReadAction(@JvmField val messages: List<String>) : MessageListEvent()

class DeleteAction(@JvmField val messages: List<String>) : MessageListEvent()

class RefreshAction(@JvmField val onRefreshed: (Boolean) -> Unit) : MessageListEvent()
