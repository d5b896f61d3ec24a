// Stand-in for the Facebook SDK's com.facebook.appevents.aam.MetadataViewObserver (an AAR no
// registry here serves): it watches a screen's input fields for automatic advanced matching. Here
// a(view, observer) hands a view to the observer, which keeps the views it was given.
package com.facebook.appevents.aam;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class MetadataViewObserver {
    private final List<View> processed = new ArrayList<>();

    /** The views this observer has processed, in order. */
    public List<View> getProcessedViews() {
        return new ArrayList<>(processed);
    }

    public static void a(View view, MetadataViewObserver observer) {
        observer.processed.add(view);
    }
}
