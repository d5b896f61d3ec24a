// Stand-in for Material's Slider (an AAR, not on a Maven class path): one value on the track.
package com.google.android.material.slider;

import android.content.Context;

public class Slider extends BaseSlider {
    private float value;

    public Slider(Context context) {
        super(context);
    }

    public void setValue(float value) {
        this.value = clamp(value);
    }

    public float getValue() {
        return value;
    }
}
