// Stand-in for the push SDK's resource-id holder sdk.lib.core.Drawables (outside code): it hands on the
// ids of the app's own resources for the push screens.
package sdk.lib.core;

import uk.elvivel.pathfinder.R;

/** The images the push screens show while media loads and when it fails. */
public final class Drawables {
    public static final int placeholderImage = R.drawable.pelrovex_placeholder;
    public static final int errorImage = R.drawable.pelrovex_error;

    private Drawables() {
    }
}
