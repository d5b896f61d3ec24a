package app.chat.suspend

/** The kept messages' data source, under the name the message repository's providers import. */
typealias MessageDataSource = app.messages.datasource.MessagesLocalDataSource
