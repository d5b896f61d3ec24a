// Stand-in for Material's Snackbar (an AAR, not on a Maven class path): a line of text shown at the
// bottom of the screen's content for a while, then removed.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final TextView view;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFF323232);
    }

    /** A snackbar over the content the view belongs to. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        View v = view;
        while (v != null) {
            if (v instanceof FrameLayout && v.getId() == android.R.id.content) {
                parent = (ViewGroup) v;
                break;
            }
            // Material prefers a CoordinatorLayout and falls back only to a FrameLayout; any
            // ViewGroup is the fallback here.
            if (v instanceof ViewGroup) {
                parent = (ViewGroup) v;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(parent, text, duration);
    }

    public View getView() {
        return view;
    }

    public void show() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        parent.addView(view, lp);
        if (duration != LENGTH_INDEFINITE) {
            // Material takes a positive duration as milliseconds; here all but LENGTH_SHORT wait
            // 2750 ms.
            view.postDelayed(this::dismiss, duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public void dismiss() {
        parent.removeView(view);
    }

    public boolean isShown() {
        return view.getParent() != null;
    }
}
