// Stand-in for ExoPlayer 2's PlayerView (an AAR): the view a player shows its video and controls
// in; this stand-in draws nothing and keeps the player and whether controls are used.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import f.f.a.b.r1;

public class PlayerView extends FrameLayout {
    private r1 player;
    private boolean useController = true;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores it; ExoPlayer's view checks for the main thread and attaches video output.
     */
    public void setPlayer(r1 player) {
        this.player = player;
    }

    public r1 getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public boolean getUseController() {
        return useController;
    }
}
