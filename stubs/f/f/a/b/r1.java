// Stand-in for an obfuscated class of ExoPlayer 2 (an AAR, not published under this name): the
// simple player. This stand-in decodes and renders nothing: it keeps the source, the window and
// position to play from, whether to play when ready, and whether it was released. The position
// does not move on its own.
package f.f.a.b;

import android.content.Context;
import f.f.a.b.f2.d0;

public class r1 {
    private final Context context;
    private d0 source;
    private boolean playWhenReady;
    private int windowIndex;
    private long positionMs;
    private boolean released;

    r1(Context context) {
        this.context = context;
    }

    /** Sets whether playback starts once the media is ready. */
    public void q(boolean playWhenReady) {
        checkNotReleased();
        this.playWhenReady = playWhenReady;
    }

    /** Seeks to a position (ms) in a window. */
    public void h(int windowIndex, long positionMs) {
        checkNotReleased();
        // Any index is kept here, while ExoPlayer throws IllegalSeekPositionException for a
        // negative one or one past the timeline.
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    /** Prepares the source; resetPosition starts it from the beginning. */
    public void F0(d0 source, boolean resetPosition, boolean resetState) {
        checkNotReleased();
        // resetState is ignored here, though the player clears its timeline when it is true.
        this.source = source;
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
    }

    /** The current position, ms. */
    public long J() {
        return positionMs;
    }

    /** The current window. */
    public int p() {
        return windowIndex;
    }

    /** Whether playback starts once ready. */
    public boolean i() {
        return playWhenReady;
    }

    /** Releases the player; it cannot be used afterwards. */
    public void G0() {
        released = true;
    }

    public d0 getSource() {
        return source;
    }

    public boolean isReleased() {
        return released;
    }

    private void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("Player is released");
        }
    }
}
