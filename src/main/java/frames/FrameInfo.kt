/*
 * Every frame exposes its metadata, and the capture result is reached through it.
 */
package frames

/** One frame the camera produced, with its metadata. */
interface FrameInfo {
    val metadata: FrameMetadata
}
