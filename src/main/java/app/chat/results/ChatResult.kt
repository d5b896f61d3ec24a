package app.chat.results

/** The outcome of a chat call that failed, carrying the error that made it fail. */
class ChatResult(val error: ChatError2)
