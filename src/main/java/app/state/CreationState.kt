/*
 * Stages of one-time creation, from NONE through CREATING to CREATED.
 */
package app.state

/** Where the one-time creation of a value stands. */
enum class CreationState {
    NONE,
    CREATING,
    CREATED,
}
