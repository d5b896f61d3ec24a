/*
 * A Function0 that looks up one child of a player view, chosen by an index fixed at construction.
 * Each invoke calls findViewById again without caching, so it returns whatever view currently
 * carries that id, or null if none does. One instance per index lets each control be fetched
 * lazily through a common function type, with seventeen indexes mapped to named ids and a default
 * for the rest.
 */
package player.controls;

import kotlin.jvm.functions.Function0;

import net.zenbenia.bunnystreamplayer.R;
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyPlayerView;

public final class PlayerViewFinder implements Function0<Object> {
    public final int index;

    public final BunnyPlayerView view;

    /**
     * Passing the same view with different indexes yields finders for different controls.
     */
    public PlayerViewFinder(BunnyPlayerView bunnyPlayerView, int i) {
        this.index = i;
        this.view = bunnyPlayerView;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 through 16 each select one id. Any other value, including a negative one,
        // falls to the default and finds center_container.
        switch (this.index) {
            case 0:
                int i = BunnyPlayerView.S0;
                // findViewById searches this view and its descendants and returns null if no view
                // has this id.
                return this.view.findViewById(R.id.control_fast_forward);
            case 1:
                int i2 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.control_fast_backward);
            case 2:
                int i3 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.control_next);
            case 3:
                int i4 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.loop);
            case 4:
                int i5 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.mediaRouteButton);
            case 5:
                int i6 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.control_previous);
            case 6:
                int i7 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.control_time_current);
            case 7:
                int i8 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.control_time_delimiter);
            case 8:
                int i9 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.control_time_duration);
            case 9:
                int i10 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.pip_toggle);
            case 10:
                int i11 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.control_seek_bar);
            case 11:
                int i12 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.time_bar_preview_container);
            case 12:
                int i13 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.playerSubtitles);
            case 13:
                int i14 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.settings);
            case 14:
                int i15 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.layoutBottomContainer);
            case 15:
                int i16 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.bottomBar);
            case 16:
                int i17 = BunnyPlayerView.S0;
                return this.view.findViewById(R.id.progressBar);
            default:
                int i18 = BunnyPlayerView.S0;
                // Index 17 and any out-of-range index end up here.
                return this.view.findViewById(R.id.center_container);
        }
    }
}
