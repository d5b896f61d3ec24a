/*
 * Serves only as a holder for ContextMenuListener, which adds detailed-tap and dismiss callbacks
 * to OnContextMenuClickListener. Each callback carries the contextMenuId, so one listener can tell
 * several menus apart.
 */
package us.zoom.proguard;

import android.view.View;

/** Menus of entries shown in a dialog; here, the listener such a menu tells of its taps. */
public final class ContextMenuHelper {
    private ContextMenuHelper() {
    }

    /** Told of a tapped entry (by position), of a detailed tap (the entry's text and object) and of the menu closing. */
    public interface ContextMenuListener extends OnContextMenuClickListener {
        void onItemClickDetailed(View v, int contextMenuId, CharSequence text, Object object);

        void onMenuDismissed(int contextMenuId);
    }
}
