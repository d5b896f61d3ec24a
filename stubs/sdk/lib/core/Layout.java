package sdk.lib.core;

import uk.elvivel.pathfinder.R;

/** The push screens' layouts. */
public final class Layout {
    public static final int gif = R.layout.pelrovex_gif;
    public static final int video = R.layout.pelrovex_video;
    public static final int webView = R.layout.pelrovex_webview;
    public static final int pushLauncher = R.layout.pelrovex_push_launcher;

    private Layout() {
    }
}
