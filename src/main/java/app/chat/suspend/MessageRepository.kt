package app.chat.suspend

/** The messages repository, under the name the singleton providers import. */
typealias MessageRepository = app.chat3.MessageRepository
