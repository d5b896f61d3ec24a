/*
 * Plain enum of outcome codes; StatusException puts the constant's name into its message.
 */
package rpc

/** How a call ended. */
enum class StatusCode {
    OK,
    CANCELLED,
    UNKNOWN,
    DEADLINE_EXCEEDED,
    UNAVAILABLE,
}
