// Stand-in for an obfuscated class of Navigation Compose (an AAR): a navigator over a NavigatorState;
// e pops an entry (and those above it), keeping it for restoring when saveState is set.
package androidx.navigation.compose;

import app.navigation.NavBackStackEntry;
import app.navigation.NavigatorState;
import java.util.ArrayList;
import java.util.List;

public final class l_2 {
    private final NavigatorState state;
    private final List<NavBackStackEntry> saved = new ArrayList<>();

    public l_2(NavigatorState state) {
        this.state = state;
    }

    /** The state whose back stack this navigator shows. */
    public NavigatorState getState() {
        return state;
    }

    public void e(NavBackStackEntry entry, boolean saveState) {
        if (saveState) {
            saved.add(entry);
        }
        state.popWithTransition(entry);
    }

    /** A navigator over a state of its own. */
    public l_2() {
        this(new NavigatorState());
    }
}
