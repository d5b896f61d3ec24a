/*
 * Menu builders get their context through this call while they build.
 */
package us.zoom.proguard;

import android.content.Context;

/** Gives the context menus are built in, while there is one. */
public interface MenuContextProvider {
    Context getMenuContext();
}
