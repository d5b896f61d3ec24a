package app.chat.jobs

/** The chat SDK's core, as the chat jobs name it. */
typealias ChatManager = app.consent.ChatManager
