// Stand-in for androidx.compose.ui.platform.o0, an obfuscated keyboard controller of Compose UI (an
// AAR): a hides the soft keyboard from its view's window.
package androidx.compose.ui.platform;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class o0 implements J0_2 {
    private final View view;

    public o0(View view) {
        this.view = view;
    }

    @Override
    public void a() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
