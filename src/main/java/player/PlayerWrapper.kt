/*
 * Declares what audio code asks of a platform player: source, per-channel volume, rate, looping,
 * audio context, playback control and seeking; position and duration are nullable.
 */
package player

import audio.AudioContext
import source.Source

/** What an audio player does with the platform player under it. */
interface PlayerWrapper {
    fun getCurrentPosition(): Int?
    fun getDuration(): Int?
    fun isLiveStream(): Boolean
    fun setSource(source: Source)
    fun setVolume(leftVolume: Float, rightVolume: Float)
    fun setRate(speed: Float)
    fun setLooping(looping: Boolean)
    fun updateContext(context: AudioContext)
    fun start()
    fun stop()
    fun pause()
    fun prepare()
    fun reset()
    fun release()
    fun seekTo(position: Int)
}
