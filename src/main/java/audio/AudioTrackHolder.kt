/*
 * The count is volatile, so a value written by the stream callback is seen by other threads.
 */
package audio

import android.media.AudioTrack

/** Holds an [audioTrack] and how many frames it last asked for ([pendingDataRequest]). */
class AudioTrackHolder(val audioTrack: AudioTrack) {
    @Volatile
    var pendingDataRequest = 0
}
