package app.player2;

import app.player.BunnyVideoController;

/**
 * Runnable that hides non-video views on the controller; all kinds behave identically and the
 * manager argument is not kept.
 */
public final class DelayedRunner implements Runnable {
    public final int kind;
    public final BunnyVideoController view;

    public DelayedRunner(BunnyPlayerManager bunnyPlayerManager, BunnyVideoController bunnyVideoController, int kind) {
        this.kind = kind;
        this.view = bunnyVideoController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BunnyPlayerManager.hideNonVideoViews(this.view);
                return;
            case 1:
                BunnyPlayerManager.hideNonVideoViews(this.view);
                return;
            default:
                BunnyPlayerManager.hideNonVideoViews(this.view);
                return;
        }
    }
}
