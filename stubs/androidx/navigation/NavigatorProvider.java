// Stand-in for androidx.navigation's navigator provider (AndroidX Navigation, an AAR): the navigators
// a controller navigates with, in the order added (a adds one).
package androidx.navigation;

import java.util.ArrayList;
import java.util.List;

public final class NavigatorProvider {
    private final List<Object> navigators = new ArrayList<>();

    public void a(Object navigator) {
        if (!navigators.contains(navigator)) {
            navigators.add(navigator);
        }
    }

    public List<Object> navigators() {
        return navigators;
    }
}
