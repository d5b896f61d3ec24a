// Stand-in for androidx.core.view.L_2, an obfuscated class of AndroidX core (an AAR): c asks for the
// view's window insets to be dispatched to it anew (requestApplyInsets).
package androidx.core.view;

import android.view.View;

public final class L_2 {
    private L_2() {
    }

    public static void c(View view) {
        view.requestApplyInsets();
    }
}
