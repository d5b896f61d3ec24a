// Stand-in for androidx.core.view.E_2, an obfuscated class of AndroidX core's
// WindowInsetsControllerCompat for API 30 and later (an AAR): G is the view whose window it
// controls, H the platform controller. The kind is the impl's tag.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsetsController;

public final class E_2 {
    public final int kind;
    public View G;
    public WindowInsetsController H;

    public E_2(View view, int kind) {
        this.G = view;
        this.kind = kind;
    }
}
