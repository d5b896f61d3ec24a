/*
 * Lists the stream roles a camera use case may take.
 */
package app.dispatch5

/** What a camera use case does with its stream. */
enum class UseCaseType {
    IMAGE_CAPTURE,
    PREVIEW,
    IMAGE_ANALYSIS,
    VIDEO_CAPTURE,
    STREAM_SHARING,
    METERING_REPEATING,
    UNDEFINED,
}
