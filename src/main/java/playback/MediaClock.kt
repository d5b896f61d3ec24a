/*
 * Declares a playback clock that reports its position and takes or reports PlaybackParameters.
 */
package playback

/** A clock that media playback follows, with the speed it runs at. */
interface MediaClock {
    fun getPositionUs(): Long
    fun setPlaybackParameters(parameters: PlaybackParameters)
    fun getPlaybackParameters(): PlaybackParameters
}
