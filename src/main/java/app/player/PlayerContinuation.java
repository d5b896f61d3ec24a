/*
 * Frame that keeps the config, flowDelegate, map and resume value of a suspended
 * BunnyVideoController.prepare call between suspensions.
 */
package app.player;

import java.util.LinkedHashMap;

import app.video.model.VideoModel;

import player.settings.PlayerOptions;

import ri.ContinuationImpl;

public final class PlayerContinuation extends ContinuationImpl {
    public PlayerOptions config;
    public VideoModel flowDelegate;
    public final BunnyVideoController this$0;
    public LinkedHashMap map;
    public int label;
    public Object value;

    public PlayerContinuation(BunnyVideoController bunnyVideoController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = bunnyVideoController;
    }

    @Override // ri.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks a resume before prepare is called again with the controller, two
        // nulls and this frame.
        this.label |= Integer.MIN_VALUE;
        return BunnyVideoController.prepare(this.this$0, null, null, this);
    }
}
