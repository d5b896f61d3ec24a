package app.helpers

/** One chat the widget runs, by its id. */
class ChatInstance(@JvmField val chatId: String)
