package app.result

/** A chat call's failure with the server's code and message (app.chat.results.ChatError2), under the name the error report imports. */
typealias ChatError = app.chat.results.ChatError2
