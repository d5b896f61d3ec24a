package chatevents

/** The message the app's chat listener is told with a CHAT_ERROR event, as the pre-chat form names it. */
typealias ChatErrorEvent = app.listeners.ChatErrorMessage
