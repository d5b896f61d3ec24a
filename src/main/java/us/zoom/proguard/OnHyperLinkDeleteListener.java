package us.zoom.proguard;

import android.view.View;

/** Told that the user took a link preview out of the compose box. */
public interface OnHyperLinkDeleteListener {

    /** item was at index among the link previews; view is its row. */
    void onDelete(View view, HyperLinkItemEntry item, int index);
}
