/*
 * A one-constant enum: LOCAL, ordinal 0, is its only value.
 */
package app.flow

/** Where an inbox event comes from: LOCAL, the message store was read again (RefreshLambda). */
enum class CoroutineState {
    LOCAL,
}
