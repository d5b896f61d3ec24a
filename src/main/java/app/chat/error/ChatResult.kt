package app.chat.error

/** A chat call's result that failed with the error: the program's result, with no value. */
fun ChatResult(error: ChatError2): result.ChatResult = result.ChatResult(null, error)
