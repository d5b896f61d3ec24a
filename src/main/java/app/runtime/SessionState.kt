/*
 * Its only constant is ShutDown, so any value of this type means the session has closed.
 */
package app.runtime

/** A session's state once it has closed. */
enum class SessionState {
    ShutDown,
}
