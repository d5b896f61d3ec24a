package app.chatstate

/** A change of chat state: the address it came from, the phone it names, its type and its label. */
data class ChatStateEvent(val uri: String, val phone: String, val type: ChatStateType, val label: String)
