package app.chat.jobs

/** The conversations screen's event that a load of its list ended: the chats to show, empty when none or the load failed. */
class ConversationListEvent(val list: List<*>)
