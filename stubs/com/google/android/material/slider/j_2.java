// Stand-in for Material's Slider change listener (obfuscated j_2; an AAR, not on a Maven class
// path): told of the slider's new value, and whether the user moved it.
package com.google.android.material.slider;

public interface j_2 {
    void onValueChange(Slider slider, float value, boolean fromUser);
}
