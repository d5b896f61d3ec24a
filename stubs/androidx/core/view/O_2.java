// Stand-in for androidx.core.view.O_2, AndroidX core's ViewCompat (obfuscated name, an AAR): a gives
// a view's root window insets (null when the view has none), whose a.g reads the insets of a
// type mask.
package androidx.core.view;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class O_2 {
    public final Impl a;

    private O_2(WindowInsets insets) {
        this.a = new Impl(insets);
    }

    public static O_2 a(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new O_2(insets);
    }

    /** The insets of one window. */
    public static final class Impl {
        private final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public H2.e_2 g(int typeMask) {
            Insets i = insets.getInsets(typeMask);
            return new H2.e_2(i.left, i.top, i.right, i.bottom);
        }
    }
}
