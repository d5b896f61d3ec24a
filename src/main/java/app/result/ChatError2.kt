package app.result

/** Why a chat call failed (result.ChatError2), under the name the chat opening and error report import. */
typealias ChatError2 = result.ChatError2
