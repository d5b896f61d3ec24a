// Stand-in for androidx.navigation.compose.n_2, an obfuscated class of Navigation Compose (an AAR): p
// saves a controller's state (its back stack's destination ids) into a list.
package androidx.navigation.compose;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class n_2 {
    private n_2() {
    }

    public static final Function2<Object, Object, Object> p = (scope, controller) -> {
        List<Object> state = new ArrayList<>();
        for (Object entry : ((androidx.navigation.NavHostController) controller).backStack) {
            state.add(entry);
        }
        return state;
    };
}
