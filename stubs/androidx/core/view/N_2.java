// Stand-in for androidx.core.view.N_2, an obfuscated class of AndroidX core (an AAR): f gives a view
// and all the views under it, in depth-first order (none for no view); m sets (or, for null, clears) a
// view's window insets listener, handed the insets as an E0_2, the platform's insets passed on.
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

    public static void m(View view, x_2 listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            E0_2.Sides[] byType = new E0_2.Sides[10];
            for (int i = 0; i < byType.length; i++) {
                android.graphics.Insets side = insets.getInsets(1 << i);
                byType[i] = new E0_2.Sides(side.left, side.top, side.right, side.bottom);
            }
            listener.onApplyWindowInsets(v, new E0_2(byType));
            return insets;
        });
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
