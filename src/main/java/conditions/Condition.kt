/*
 * Implementations decide, from a time in milliseconds, whether the condition holds.
 */
package conditions

/** A condition a trigger waits for; [isMet] tells whether it holds at the given time. */
interface Condition {
    fun isMet(timeMs: Long): Boolean
}
