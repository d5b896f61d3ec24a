/*
 * A plain enum whose ordinals follow declaration order, so SECRET_FIELDS is 0.
 */
package app.timeout

/** The kinds of field resolving that wait for an answer, each with its own timeout. */
enum class TimeoutType {
    SECRET_FIELDS,
    CREDIT_CARD_MASKING,
    DISPLAY_FIELDS
}
