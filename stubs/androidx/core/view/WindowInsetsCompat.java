// Stand-in for androidx.core.view.WindowInsetsCompat (AndroidX core, an AAR): the platform's window
// insets, wrapped.
package androidx.core.view;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    private final WindowInsets insets;

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /** The platform insets wrapped. */
    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        // A null insets is wrapped here and reads as nothing visible. WindowInsetsCompat's own
        // toWindowInsetsCompat throws on null.
        return new WindowInsetsCompat(insets);
    }

    /** The platform insets. */
    public WindowInsets toWindowInsets() {
        return insets;
    }

    /** Whether the insets of the types in typeMask show (the keyboard's: Type.ime()). */
    public boolean isVisible(int typeMask) {
        return insets != null && insets.isVisible(typeMask);
    }

    /** The inset types. */
    public static final class Type {
        private Type() {
        }

        /** The keyboard's insets. */
        public static int ime() {
            return WindowInsets.Type.ime();
        }
    }
}
