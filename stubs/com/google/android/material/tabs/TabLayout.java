// Stand-in for Material's TabLayout: a horizontal strip of a pager's tabs (a plain horizontal layout here);
// each tab shows its custom view in the strip.
package com.google.android.material.tabs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    /** One tab of the strip, shown by its custom view. */
    public static class Tab {
        private View customView;

        public View getCustomView() {
            return customView;
        }

        public Tab setCustomView(View view) {
            customView = view;
            return this;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();

    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab();
    }

    /** Adds the tab at the end of the strip (its custom view, sharing the strip's width). */
    public void addTab(Tab tab) {
        tabs.add(tab);
        // Without a custom view a tab shows nothing, and one set later is never added; Material
        // gives every tab a view.
        if (tab.getCustomView() != null) {
            addView(tab.getCustomView(), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }
}
