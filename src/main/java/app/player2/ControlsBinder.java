/*
 * Runnable that applies one styling pass from a PlayerConfig to a player's control views, with the
 * branch fixed by which constructor built it. Kind 0 tints the "exo_controller" child, or the
 * whole view if there is none, then styles the play and pause buttons, the progress bar and the
 * time labels. Any other kind tints the whole view, hides disabled controls, then colors the
 * buttons and labels and styles the progress bar. All fields are final, so running the same
 * instance again repeats the same pass.
 */
package app.player2;

import android.view.View;

import app.player.BunnyVideoController;
import player.VideoPlayer;

public final class ControlsBinder implements Runnable {
    public final int kind;
    public final Integer resourceId;
    public final VideoPlayer owner;
    public final BunnyVideoController view;
    public final PlayerConfig state;

    /**
     * Argument order alone picks the branch: this order sets kind 1, which run handles in its
     * default branch, while the order below sets kind 0.
     */
    public ControlsBinder(Integer resourceId, VideoPlayer owner, BunnyVideoController view, PlayerConfig state) {
        this.kind = 1;
        this.resourceId = resourceId;
        this.owner = owner;
        this.view = view;
        this.state = state;
    }

    public ControlsBinder(VideoPlayer owner, BunnyVideoController view, Integer resourceId, PlayerConfig state) {
        this.kind = 0;
        this.owner = owner;
        this.view = view;
        this.resourceId = resourceId;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Unboxing here means this branch needs a non-null resourceId or it throws
                // NullPointerException; the default branch checks for null instead.
                int iconTint = this.resourceId;
                View view = this.view;
                // Prefer the "exo_controller" child when the layout has one
                int controllerId = view.getResources().getIdentifier("exo_controller", "id", view.getContext().getPackageName());
                // getIdentifier returns 0 when the layout has no such id, so the lookup is
                // skipped; a found id with no matching view also falls back to the whole view.
                View controller = controllerId != 0 ? (View) view.findViewById(controllerId) : null;
                if (controller == null) {
                    controller = view;
                }
                VideoPlayer.tintViews(iconTint, controller);
                PlayerConfig config = this.state;
                Integer tint = config.s;
                VideoPlayer manager = this.owner;
                // With no button tint configured, all four play and pause variants and the replay
                // and forward images keep their current look.
                if (tint != null) {
                    VideoPlayer.styleIconButton(view, manager, tint, "bunny_play_pause");
                    VideoPlayer.styleIconButton(view, manager, tint, "exo_play");
                    VideoPlayer.styleIconButton(view, manager, tint, "exo_pause");
                    VideoPlayer.styleIconButton(view, manager, tint, "exo_play_pause");
                    VideoPlayer.tintImageById(view, "bunny_replay");
                    VideoPlayer.tintImageById(view, "bunny_forward");
                }
                // The progress bar is styled whether or not a button tint is set.
                manager.applyProgressBarColors(view.findViewById(R.id.exo_progress), config);
                Integer textColor = config.t;
                if (textColor != null) {
                    VideoPlayer.setNullableTextColorById(view, textColor, "exo_position");
                    VideoPlayer.setNullableTextColorById(view, textColor, "exo_duration");
                    VideoPlayer.setNullableTextColorById(view, textColor, "position_duration_divider");
                }
                return;
            default:
                // In this branch resourceId may be null, and then the initial tint is skipped.
                Integer intValue = this.resourceId;
                BunnyVideoController videoView = this.view;
                if (intValue != null) {
                    VideoPlayer.tintViews(intValue.intValue(), videoView);
                }
                PlayerConfig config2 = this.state;
                // Disabled controls are hidden before any coloring, so colors only reach the
                // controls that remain.
                VideoPlayer.hideDisabledControls(videoView, config2);
                Number buttonColor = config2.s;
                if (buttonColor != null) {
                    VideoPlayer.applyButtonTint(buttonColor.intValue(), videoView);
                }
                Number textColor2 = config2.t;
                if (textColor2 != null) {
                    int c = textColor2.intValue();
                    VideoPlayer.setTextColorById(videoView, c, "exo_position");
                    VideoPlayer.setTextColorById(videoView, c, "exo_duration");
                    VideoPlayer.setTextColorById(videoView, c, "position_duration_divider");
                }
                VideoPlayer videoPlayer = this.owner;
                videoPlayer.applyProgressBarStyle(videoView, config2);
                return;
        }
    }
}
