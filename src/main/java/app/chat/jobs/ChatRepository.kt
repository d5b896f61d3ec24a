package app.chat.jobs

/** The chat SDK's core, as the chat screens name it where they hand on a chat's results. */
typealias ChatRepository = app.consent.ChatManager
