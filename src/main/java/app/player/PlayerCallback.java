/*
 * Function0 whose kind picks one of two actions on a BunnyVideoController: kind 0 returns the
 * player view, and any other kind restores the player once fullscreen is exited.
 */
package app.player;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.zenbenia.bunnystreamplayer.ui.widget.BunnyPlayerView;

public final class PlayerCallback implements Function0 {
    // Selects which action invoke() performs
    public final int kind;

    public final BunnyVideoController controller;

    public PlayerCallback(BunnyVideoController bunnyVideoController, int i) {
        this.kind = i;
        this.controller = bunnyVideoController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        BunnyVideoController bunnyVideoController = this.controller;
        // Only 0 is matched; 1, or any other value, takes the default branch, which logs, sets
        // controller.camera back on the view, calls syncPlayer and returns Unit.
        switch (i) {
            case 0:
                return (BunnyPlayerView) bunnyVideoController.binding.playerView;
            default:
                Log.d("BunnyVideoPlayer", "onFullscreenExited");
                BunnyVideoController.getPlayerView(bunnyVideoController).setBunnyPlayer(bunnyVideoController.camera);
                bunnyVideoController.syncPlayer();
                return Unit.INSTANCE;
        }
    }
}
