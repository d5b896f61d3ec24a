/*
 * Receives a session's playback start, with position and per-track timing, and errors raised while
 * playing.
 */
package rtsp;

import java.util.List;

/** Is told when the server starts playing, and of errors while it plays. */
public interface PlaybackListener {
    void onPlaybackStarted(long startPositionUs, List<?> trackTimingList);

    void onPlaybackError(Throwable error);
}
