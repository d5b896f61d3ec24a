// Stand-in for com.google.firebase.firestore.core.c, an obfuscated name of a runnable that serves
// many owners by kind (the tree holds it as com.google.firebase.firestore.core.DispatchRunnable,
// which stays out of the build). Only kind 14 is served here, as an image load listener calls it:
// an inset drawable becomes the home indicator of the action bar of the fragment's activity.
package com.google.firebase.firestore.core;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;

public final class c implements Runnable {
    private final Object target;
    private final Object argument;

    public c(int kind, Object target, Object argument) {
        if (kind != 14) {
            throw new IllegalArgumentException("kind " + kind + " is not served by this stand-in");
        }
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        Activity activity = ((Fragment) target).getActivity();
        ActionBar actionBar = activity == null ? null : activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator((Drawable) argument);
        }
    }
}
