// Stand-in for the clans floating action menu (not on Maven Central; obfuscated name): a menu of
// buttons that opens and closes, animated or not.
package com.github.clans.fab;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class k_2 extends LinearLayout {
    public boolean mIsAnimated = true;
    private boolean opened;

    public k_2(Context context) {
        super(context);
    }

    public boolean isOpened() {
        return opened;
    }

    /** Opens a closed menu and closes an open one: its buttons (all but the first child) show or hide. */
    public void toggle(boolean animate) {
        opened = !opened;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (animate) {
                child.animate().alpha(opened ? 1f : 0f).setDuration(200L).start();
            }
            child.setVisibility(opened ? VISIBLE : GONE);
        }
    }
}
