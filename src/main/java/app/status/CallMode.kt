/*
 * Four request modes, chat or call, each split by whether operators are online.
 */
package app.status

/**
 * The state the chat is asked in, each with its own pre-chat form: a chat while operators are
 * online or offline, and a call while they are online or offline.
 */
enum class CallMode {
    Online,
    Offline,
    CallOnline,
    CallOffline
}
