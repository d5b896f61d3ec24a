/*
 * Holds the four states a messages request can be in.
 */
package app.chat.ui

/** Where a request for the chat's messages stands. */
object NetworkState {
    enum class State { IDLE, LOADING, SUCCESS, ERROR }
}
