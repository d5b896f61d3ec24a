/*
 * An enum of two modes; FRAME has ordinal 0 and OUTPUT ordinal 1.
 */
package capture

/** What a frame captor follows: whole frames of a request, or one stream output. */
enum class CaptureMode {
    FRAME,
    OUTPUT,
}
