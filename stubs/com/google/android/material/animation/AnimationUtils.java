// Stand-in for Material's AnimationUtils (an AAR): the eased value a label's show animation reads.
package com.google.android.material.animation;

public final class AnimationUtils {
    private AnimationUtils() {
    }

    /**
     * The value between startValue and endValue for fraction, moving only while fraction runs from
     * startFraction to endFraction (startValue before it, endValue after it).
     */
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        if (fraction >= endFraction) {
            return endValue;
        }
        return startValue + (endValue - startValue) * ((fraction - startFraction) / (endFraction - startFraction));
    }
}
