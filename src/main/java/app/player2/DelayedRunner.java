/*
 * Runnable that hides the non-video views of a controller; all three switch branches make the same
 * call, so the kind value never changes the outcome.
 */
package app.player2;

import app.player.BunnyVideoController;
import player.VideoPlayer;

public final class DelayedRunner implements Runnable {
    public final int kind;
    public final BunnyVideoController view;

    public DelayedRunner(VideoPlayer videoPlayer, BunnyVideoController bunnyVideoController, int kind) {
        this.kind = kind;
        this.view = bunnyVideoController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoPlayer.hideNonVideoViews(this.view);
                return;
            case 1:
                VideoPlayer.hideNonVideoViews(this.view);
                return;
            default:
                VideoPlayer.hideNonVideoViews(this.view);
                return;
        }
    }
}
