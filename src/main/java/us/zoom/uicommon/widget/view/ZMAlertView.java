/*
 * A TextView that hides itself in dismiss and then tells one listener; setVisibilityListener
 * replaces any earlier listener, and null removes it.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** A hint bar over a list that the user can close; its listener is told when it is closed. */
public class ZMAlertView extends TextView {
    public interface VisibilityListener {
        void onDismiss();
    }

    private VisibilityListener visibilityListener;

    public ZMAlertView(Context context) {
        super(context);
    }

    public ZMAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    /** Closes the hint, as its close button does. */
    public void dismiss() {
        // The view is hidden before the listener runs, so the listener already sees it GONE; with
        // no listener, dismiss only hides it.
        setVisibility(View.GONE);
        if (visibilityListener != null) {
            visibilityListener.onDismiss();
        }
    }
}
