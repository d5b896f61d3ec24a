/*
 * Events naming which call media screen was cleared.
 */
package media

/** What the call screens are told about the media UI: its audio screen or outgoing-call screen went away. */
enum class MediaAction {
    AudioUICleared,
    AudioOutgoingUICleared,
}
