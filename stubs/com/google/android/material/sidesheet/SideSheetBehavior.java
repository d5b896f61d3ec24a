// Stand-in for Material's com.google.android.material.sidesheet.SideSheetBehavior (an AAR): the
// behaviour of a sheet sliding in from the side. v0 holds the sheet's view weakly; u(view, state,
// animate) settles the sheet in a state (3 expanded, 5 hidden) and records it.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public WeakReference<View> v0 = new WeakReference<>(null);
    private int state = 5;

    public int getState() {
        return state;
    }

    public void u(View view, int state, boolean animate) {
        this.state = state;
        view.setVisibility(state == 5 ? View.GONE : View.VISIBLE);
    }
}
