// Stand-in for the push SDK's resource-id holder sdk.lib.core.Ids (outside code): it hands on the
// ids of the app's own resources for the push screens.
package sdk.lib.core;

import uk.elvivel.pathfinder.R;

/** The ids of the push screens' views. */
public final class Ids {
    public static final int gifImage = R.id.gifImage;
    public static final int close = R.id.close;
    public static final int callToAction = R.id.callToAction;
    public static final int player = R.id.player;
    public static final int webView = R.id.webView;

    private Ids() {
    }
}
