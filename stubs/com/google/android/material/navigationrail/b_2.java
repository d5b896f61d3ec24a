// Stand-in for an obfuscated internal of Material's navigation menu view (not on Maven Central):
// the menu view with the presenter its item clicks are handed to.
package com.google.android.material.navigationrail;

import android.view.MenuItem;

public class b_2 {
    /** Acts on a picked item; true when it took the selection (the item then stays unchecked). */
    public interface Presenter {
        boolean onMenuItemSelected(MenuItem item, Object menuView, int flags);
    }

    public final Presenter presenter;
    public final Object menuView;

    public b_2(Presenter presenter, Object menuView) {
        this.presenter = presenter;
        this.menuView = menuView;
    }
}
