// Stand-in for androidx.navigation.NavHostController (AndroidX Navigation, an AAR): the controller
// of a screen's navigation host. The code here only hands it on.
// t observes the lifecycle of p, its current owner; c_2 is its graph (null before one is set); f
// gives the entry on top of its back stack.
package androidx.navigation;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.E_2;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;

public class NavHostController {
    public final LifecycleObserver t;
    public E_2 p;
    public c5.w_2 c_2;
    public final List<c5.i_2> backStack = new ArrayList<>();
    public androidx.lifecycle.Lifecycle.Event lastEvent;

    public NavHostController() {
        this.t = (LifecycleEventObserver) (source, event) -> lastEvent = event;
    }

    public c5.i_2 f() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1);
    }

    /** The context the host runs in (null when made without one). */
    public android.content.Context context;

    public NavHostController(android.content.Context context) {
        this();
        this.context = context;
    }

    /** Leaves the entry on top of the back stack; false when there is none to leave. */
    public boolean popBackStack() {
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.remove(backStack.size() - 1);
        return true;
    }
    /** The navigators the controller navigates with (w). */
    public final NavigatorProvider w = new NavigatorProvider();
}
