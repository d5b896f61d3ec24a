/*
 * An enum with one value, which the chat listener receives for a failed start.
 */
package app.chat.result

/** The code the app's chat listener is told a failed chat start with. */
enum class ChatResultCode {
    CHAT_ERROR
}
