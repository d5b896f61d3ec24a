// Stand-in for Material's TooltipDrawable (an AAR), a slider's value label: it keeps the values its
// show animation sets (T, U, V, W) and draws nothing.
package com.google.android.material.tooltip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class TooltipDrawable extends Drawable {
    public float T;
    public float U;
    public float V;
    public float W;

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
