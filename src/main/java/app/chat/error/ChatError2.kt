package app.chat.error

/** Why a chat call failed, under the name the chat screens import it by. */
typealias ChatError2 = result.ChatError2
