// Stand-in for androidx.core.view.O_2, AndroidX core's ViewCompat (obfuscated name, an AAR): a gives
// a view's root window insets as an E0_2 (null when the view has none), each type bit's insets
// read from the platform.
package androidx.core.view;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class O_2 {
    private O_2() {
    }

    public static E0_2 a(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return null;
        }
        E0_2.Sides[] byType = new E0_2.Sides[10];
        for (int i = 0; i < byType.length; i++) {
            Insets side = insets.getInsets(1 << i);
            byType[i] = new E0_2.Sides(side.left, side.top, side.right, side.bottom);
        }
        return new E0_2(byType);
    }
}
