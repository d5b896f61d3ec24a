package mappers

/** The messages-table row maker, under the package the chat's request-log job imports it from. */
typealias MessageEntityFactory = app.chat.message.MessageEntityFactory
