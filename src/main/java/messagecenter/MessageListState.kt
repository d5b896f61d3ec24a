/*
 * Enumerates the message list states; ERROR is its only value.
 */
package messagecenter

/** The state of the message list. */
enum class MessageListState {
    ERROR,
}
