/*
 * CONTACT is the only value, so every event carries it.
 */
package app.chatstate

/** What a chat state event is about. */
enum class ChatStateType {
    CONTACT,
}
