// Stand-in for Material's AppBarLayout (an AAR): a vertical bar that keeps the window insets it
// was last given (K_3) and draws its status-bar foreground (c0) over the top inset.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.core.view.E0_2;

public class AppBarLayout extends LinearLayout {
    public E0_2 K_3;
    public Drawable c0;

    public AppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** The top of the system bars in the last insets, 0 without any. */
    public int getTopInset() {
        return K_3 != null ? K_3.a.g(7).b : 0;
    }
}
