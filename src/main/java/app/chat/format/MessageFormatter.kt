package app.chat.format

/** The message texts' formatter, under the name the message rows' click listeners use. */
typealias MessageFormatter = app.message.MessageFormatter
