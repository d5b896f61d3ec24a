// Stand-in for Material's RangeSlider (an AAR, not on a Maven class path): two or more values on the
// track, kept at least minSeparation apart.
package com.google.android.material.slider;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RangeSlider extends BaseSlider {
    private final List<Float> values = new ArrayList<>();
    private float minSeparation;

    public RangeSlider(Context context) {
        super(context);
    }

    private final List<a_2> listeners = new ArrayList<>();

    public void addOnChangeListener(a_2 listener) {
        listeners.add(listener);
    }

    /** Sets the thumbs' values; the listeners are told of the change (not made by the user). */
    public void setValues(Float... values) {
        this.values.clear();
        for (Float v : values) {
            this.values.add(clamp(v));
        }
        for (a_2 listener : new ArrayList<>(listeners)) {
            // Listeners hear only the first value, 0 when none; Material's sorts values, throws on
            // none and reports each.
            listener.onValueChange(this, this.values.isEmpty() ? 0f : this.values.get(0), false);
        }
    }

    public List<Float> getValues() {
        return new ArrayList<>(values);
    }

    public void setMinSeparationValue(float separation) {
        minSeparation = separation;
    }

    public float getMinSeparation() {
        return minSeparation;
    }
}
