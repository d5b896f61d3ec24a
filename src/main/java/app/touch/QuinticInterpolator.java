/*
 * Quintic easing. Mode 0 gives t^5, starting slowly and speeding up, and any other mode gives
 * (t−1)^5 + 1, starting fast and slowing at the end; at t = 0.5 these give 0.03125 and 0.96875.
 */
package app.touch;

import android.view.animation.Interpolator;

public final class QuinticInterpolator implements Interpolator {
    public final int mode;

    public QuinticInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(final float input) {
        float lv;
        switch ((this.mode)) {
            case 0:
                lv = input * input * input * input * input;
                break;
            default:
                lv = (input - 1.0F) * (input - 1.0F) * (input - 1.0F) * (input - 1.0F) * (input - 1.0F) + 1.0F;
        }
        return lv;
    }
}
