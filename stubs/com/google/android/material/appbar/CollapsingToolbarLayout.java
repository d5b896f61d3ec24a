// Stand-in for Material's CollapsingToolbarLayout (an AAR): a frame that keeps the window insets it
// was last given (h0) to lay its title and scrim out below the status bar.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.E0_2;

public class CollapsingToolbarLayout extends FrameLayout {
    public E0_2 h0;

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    private int scrimAlpha;

    /** How opaque the scrim over the collapsed content is (0 to 255); the layout is redrawn when it changes. */
    public void setScrimAlpha(int alpha) {
        if (alpha != scrimAlpha) {
            scrimAlpha = alpha;
            invalidate();
        }
    }

    public int getScrimAlpha() {
        return scrimAlpha;
    }
}
