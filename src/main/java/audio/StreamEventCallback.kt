/*
 * Records an offloaded track's frame requests on a shared holder.
 */
package audio

import android.media.AudioTrack
import app.config2.ConfigLoader

/** Hears an offloaded track ask for data and records it on the holder in [owner] (its obj2). */
class StreamEventCallback(private val owner: ConfigLoader) : AudioTrack.StreamEventCallback() {
    override fun onDataRequest(track: AudioTrack, sizeInFrames: Int) {
        // Unchecked cast: owner.obj2 must hold an AudioTrackHolder, or this throws
        // ClassCastException.
        val holder = owner.obj2 as AudioTrackHolder
        // Only the track the holder wraps updates the count; a request from another track is
        // ignored.
        if (holder.audioTrack === track) holder.pendingDataRequest = sizeInFrames
    }
}
