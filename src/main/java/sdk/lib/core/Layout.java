package sdk.lib.core;

import uk.elvivel.pathfinder.R;

/** The push screens' layouts. */
public final class Layout {
    public static final int gif = R.layout.pelrovex_gif;
    public static final int video = R.layout.pelrovex_video;

    private Layout() {
    }
}
