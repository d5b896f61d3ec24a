// Stand-in for Material's RangeSlider change listener (obfuscated a_2; an AAR, not on a Maven class
// path): told of the slider whose values changed, the value, and whether the user moved it.
package com.google.android.material.slider;

public interface a_2 {
    void onValueChange(Object slider, float value, boolean fromUser);
}
