/*
 * Passed to ClientStreamListener.closed together with the status and trailers.
 */
package rpcinternal

/** How far a call got on the server before it closed. */
enum class RpcProgress {
    PROCESSED,
    REFUSED,
    DROPPED,
}
