// Stand-in for Material's Slider (an AAR, not on a Maven class path): one value on the track,
// told to its change listeners when it changes.
package com.google.android.material.slider;

import android.content.Context;

public class Slider extends BaseSlider {
    private float value;

    public Slider(Context context) {
        super(context);
    }

    private final java.util.List<j_2> listeners = new java.util.ArrayList<>();

    /** Listens to the value's changes. */
    public void addOnChangeListener(j_2 listener) {
        listeners.add(listener);
    }

    /** Sets the value (kept on the track); a changed value is told to the listeners as not the user's. */
    public void setValue(float value) {
        float kept = clamp(value);
        boolean changed = kept != this.value;
        this.value = kept;
        if (changed) {
            for (j_2 listener : new java.util.ArrayList<>(listeners)) {
                listener.onValueChange(this, kept, false);
            }
        }
    }

    public float getValue() {
        return value;
    }
}
