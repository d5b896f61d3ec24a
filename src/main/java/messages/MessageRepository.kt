package messages

/** The messages repository, under the name the chat's service factory imports (app.chat3.MessageRepository). */
typealias MessageRepository = app.chat3.MessageRepository
