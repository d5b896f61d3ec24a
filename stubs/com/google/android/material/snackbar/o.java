// Stand-in for Material's transient bottom bar internals (obfuscated o; an AAR, not on a Maven
// class path): a bar over the content that is taken away when dismissed, telling its callback why.
package com.google.android.material.snackbar;

import android.view.View;
import android.view.ViewGroup;

public class o {
    /** Told why the bar was dismissed (1: its action was taken). */
    public interface DismissCallback {
        void onDismissed(o bar, int event);
    }

    public final View view;
    public DismissCallback callback;

    public o(View view) {
        this.view = view;
    }

    /** Takes the bar away and tells the callback the event it was dismissed for. */
    public void dispatchDismiss(int event) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (callback != null) {
            callback.onDismissed(this, event);
        }
    }
}
