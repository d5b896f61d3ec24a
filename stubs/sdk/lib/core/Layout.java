// Stand-in for the push SDK's resource-id holder sdk.lib.core.Layout (outside code): it hands on the
// ids of the app's own resources for the push screens.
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
