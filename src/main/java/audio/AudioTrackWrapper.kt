package audio

import android.media.AudioTrack

/** The audio track that an audio sink plays through. */
class AudioTrackWrapper(val track: AudioTrack)
