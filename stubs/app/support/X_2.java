// Stand-in for app.support.X_2, an obfuscated class of view helpers of the chat SDK (an AAR): s hides
// a view (gone, so it takes no room).
package app.support;

import android.view.View;

public final class X_2 {
    private X_2() {
    }

    public static void s(View view) {
        view.setVisibility(View.GONE);
    }
}
