/*
 * An implementation appends its entries of type T to the list passed in.
 */
package us.zoom.proguard;

import android.content.Context;

import java.util.List;

/** Adds its entries to a menu being built. */
public interface MenuItemProvider<T extends BaseMenuItem> {
    void addMenuItems(List<T> list, Context context);
}
