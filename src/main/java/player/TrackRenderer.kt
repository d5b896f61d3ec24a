/*
 * Declares a renderer that reports which kind of track it renders.
 */
package player

/** A renderer of one kind of track: [getTrackType] is 1 audio, 2 video, 3 text, 4 metadata. */
interface TrackRenderer {
    fun getTrackType(): Int
}
