// Stand-in for Material's navigation bar item view (not on Maven Central): one item of a
// navigation menu, holding the menu item it shows.
package com.google.android.material.navigationrail;

import android.content.Context;
import android.view.MenuItem;
import android.widget.FrameLayout;

public class NavigationItemView extends FrameLayout {
    private MenuItem itemData;

    public NavigationItemView(Context context) {
        super(context);
    }

    /** Shows the item (its title as the view's description, its checked state as selection). */
    public void initialize(MenuItem item) {
        itemData = item;
        // Material's also shows the item's icon and title.
        setContentDescription(item.getTitle());
        setSelected(item.isChecked());
    }

    public MenuItem getItemData() {
        return itemData;
    }
}
