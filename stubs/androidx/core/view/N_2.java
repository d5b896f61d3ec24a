// Stand-in for androidx.core.view.N_2, an obfuscated class of AndroidX core (an AAR): f gives a view
// and all the views under it, in depth-first order (none for no view).
package androidx.core.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class N_2 {
    private N_2() {
    }

    public static List<View> f(View view) {
        List<View> views = new ArrayList<>();
        if (view != null) {
            collect(view, views);
        }
        return views;
    }

    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }
}
