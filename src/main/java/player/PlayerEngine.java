/*
 * Wraps a MediaPlayer, widening its millisecond position and duration to long.
 */
package player;

import android.media.MediaPlayer;

/** The media player under a PlayerState: b is its position and c its duration, in ms. */
public class PlayerEngine {
    public final MediaPlayer mediaPlayer;

    public PlayerEngine(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public long b() {
        return mediaPlayer.getCurrentPosition();
    }

    public long c() {
        return mediaPlayer.getDuration();
    }

    public void release() {
        // A released MediaPlayer can't be used again, so b and c must not be called after this.
        mediaPlayer.release();
    }
}
