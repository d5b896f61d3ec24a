package app.player2;

import android.view.View;

import app.player.BunnyVideoController;
import player.VideoPlayer;

/**
 * Runnable that makes the owner hide preview elements on the stored view; both switch branches
 * make the same call, so kind never changes the result.
 */
public final class ViewRefresher implements Runnable {
    public final int kind;
    public final VideoPlayer owner;
    public final View view;

    public ViewRefresher(VideoPlayer owner, BunnyVideoController videoView, int kind) {
        this.kind = kind;
        this.owner = owner;
        // The controller is stored as a plain View, which is the type passed to
        // hidePreviewElements.
        this.view = videoView;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                this.owner.hidePreviewElements(this.view);
                break;
            default:
                this.owner.hidePreviewElements(this.view);
        }
    }
}
