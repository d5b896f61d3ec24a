/*
 * Reports the tapped menu entry's position and the view that was tapped.
 */
package us.zoom.proguard;

import android.view.View;

/** Told which entry (by position) of a menu was tapped. */
public interface OnContextMenuClickListener {
    void onContextMenuClick(View view, int index);
}
