/*
 * The two choices for an animation's end: hold it or reset it.
 */
package anim

/** What an animation does once it has run its duration. */
enum class CompletionBehavior {
    HOLD,
    RESET,
}
