package app.messages.repository

/** The messages repository, under the name the chat view model's singleton provider imports. */
typealias MessageRepository = app.chat3.MessageRepository
