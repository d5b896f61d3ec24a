// Stand-in for Material's CollapsingTextHelper (an AAR): how far a text field's hint is expanded
// (0 collapsed above the box, 1 inside it); the view it belongs to is redrawn when that changes.
package com.google.android.material.internal;

import android.view.View;

public final class CollapsingTextHelper {
    private final View view;
    private float expansionFraction;

    public CollapsingTextHelper(View view) {
        this.view = view;
    }

    public void setExpansionFraction(float fraction) {
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (fraction != expansionFraction) {
            expansionFraction = fraction;
            view.invalidate();
        }
    }

    public float getExpansionFraction() {
        return expansionFraction;
    }
}
