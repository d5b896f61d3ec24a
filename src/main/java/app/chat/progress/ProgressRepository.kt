package app.chat.progress

/**
 * The repository that keeps how far each message's file has gone, under the name the message
 * repository's providers import: the built app.chat3.MessageRepository keeps that progress.
 */
typealias ProgressRepository = app.chat3.MessageRepository
