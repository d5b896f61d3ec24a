package session

/** The chat session's store of values, under the name the chat handler's providers give it. */
typealias SessionStore = app.util.ChatSessionStore
