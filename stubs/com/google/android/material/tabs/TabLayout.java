// Stand-in for Material's TabLayout: a horizontal strip of a pager's tabs (a plain horizontal layout here).
package com.google.android.material.tabs;

import android.content.Context;
import android.widget.LinearLayout;

public class TabLayout extends LinearLayout {
    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
