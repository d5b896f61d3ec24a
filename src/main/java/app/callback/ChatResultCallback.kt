package app.callback

/** Hears the outcome of a chat call (callback.ChatResultCallback), under the name the chat opening imports. */
typealias ChatResultCallback = callback.ChatResultCallback
