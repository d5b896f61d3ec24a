// Stand-in for Dk.BunnyPlayerImpl, a shrunk class of the stream player library: the player a player
// view plays through. It decodes nothing: prepare makes its media player for a source with the
// length (0 when not known: no end) and start position given, play and pause set whether it plays,
// seekTo moves it, and the position moves with the clock (at its speed) while it plays, from the start
// again at the end when it loops. Its track selection parameters (the video size cap) and its volume
// are kept as set.
package Dk;

import android.os.SystemClock;

import androidx.media3.common.TrackSelectionParameters;
import app.core.MediaPlayer2;

public class BunnyPlayerImpl {
    /** The media player of the prepared source; null before prepare and after release. */
    public MediaPlayer2 mediaPlayer;

    private TrackSelectionParameters trackSelectionParameters =
            new TrackSelectionParameters(Integer.MAX_VALUE, Integer.MAX_VALUE);

    public TrackSelectionParameters getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        trackSelectionParameters = parameters;
    }

    /** The speed the position moves at (1 is normal) and the volume (0 to 1). */
    private float speed = 1f;
    private float volume = 1f;

    public float getSpeed() {
        return speed;
    }

    /** Plays on from the current position at speed. */
    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            ((Media) mediaPlayer).seekTo(mediaPlayer.getCurrentPosition());
        }
        this.speed = speed;
    }

    private boolean looping;

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            ((Media) mediaPlayer).seekTo(mediaPlayer.getCurrentPosition());
        }
        this.looping = looping;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** Makes the media player for url, durationMs long (0: not known, no end), standing at startPositionMs. */
    public void prepare(String url, long startPositionMs, long durationMs) {
        mediaPlayer = new Media(url, startPositionMs, durationMs);
    }

    public void play() {
        if (mediaPlayer != null) {
            ((Media) mediaPlayer).setPlaying(true);
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            ((Media) mediaPlayer).setPlaying(false);
        }
    }

    /** Moves to positionMs (within the media). */
    public void seekTo(long positionMs) {
        if (mediaPlayer != null) {
            ((Media) mediaPlayer).seekTo(positionMs);
        }
    }

    public void release() {
        pause();
        mediaPlayer = null;
    }

    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L;
    }

    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0L;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** The source being played. */
    public String getUrl() {
        return mediaPlayer != null ? ((Media) mediaPlayer).url : null;
    }

    private final class Media implements MediaPlayer2 {
        final String url;
        private final long duration;
        private long position;
        private long playingSince = -1;

        Media(String url, long position, long duration) {
            this.url = url;
            this.duration = duration;
            this.position = Math.max(0, Math.min(position, end()));
        }

        void setPlaying(boolean playing) {
            position = getCurrentPosition();
            playingSince = playing ? SystemClock.uptimeMillis() : -1;
        }

        void seekTo(long to) {
            position = Math.max(0, Math.min(to, end()));
            if (playingSince >= 0) {
                playingSince = SystemClock.uptimeMillis();
            }
        }

        /** Where the media ends: its length, or nowhere while that is not known. */
        private long end() {
            return duration > 0 ? duration : Long.MAX_VALUE;
        }

        @Override
        public long getDuration() {
            return duration;
        }

        @Override
        public long getCurrentPosition() {
            if (playingSince < 0) {
                return position;
            }
            long at = position + (long) ((SystemClock.uptimeMillis() - playingSince) * speed);
            return looping && duration > 0 ? at % duration : Math.min(end(), at);
        }

        @Override
        public boolean isPlaying() {
            return playingSince >= 0 && (looping || getCurrentPosition() < end());
        }
    }
}
