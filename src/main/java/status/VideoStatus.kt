/*
 * Seven states in the order declared; ERROR and UPLOAD_FAILED are the two failure ends, and
 * FINISHED is the successful one.
 */
package status

/**
 * Where an uploaded video stands, from creation to a finished encode or a failure.
 */
enum class VideoStatus {
    CREATED,
    UPLOADED,
    PROCESSING,
    TRANSCODING,
    FINISHED,
    ERROR,
    UPLOAD_FAILED,
}
