/*
 * Plain enum; UNKNOWN is a fifth value alongside the four call shapes.
 */
package rpc

/** How many messages each side of a call sends. */
enum class MethodType {
    UNARY,
    CLIENT_STREAMING,
    SERVER_STREAMING,
    BIDI_STREAMING,
    UNKNOWN,
}
