// Stand-in for Material's slider base (an AAR, not on a Maven class path): a track from valueFrom
// to valueTo stepped by stepSize, whose looks (ticks, track, thumb, halo, label) are only kept.
package com.google.android.material.slider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class BaseSlider extends View {
    protected float valueFrom;
    protected float valueTo = 1f;
    protected float stepSize;
    public ColorStateList tickActiveTintList, tickInactiveTintList, tickTintList, trackTintList, trackActiveTintList, thumbTintList;
    /** The value labels shown over the thumbs. */
    public final java.util.List<com.google.android.material.tooltip.TooltipDrawable> labels = new java.util.ArrayList<>();
    public int tickActiveRadius, tickInactiveRadius, trackHeight, thumbRadius, haloRadius, labelBehavior;

    public BaseSlider(Context context) {
        super(context);
    }

    public void setTickActiveTintList(ColorStateList list) { tickActiveTintList = list; }
    public void setTickInactiveTintList(ColorStateList list) { tickInactiveTintList = list; }
    public void setTickTintList(ColorStateList list) { tickTintList = list; }
    public void setTickActiveRadius(int radius) { tickActiveRadius = radius; }
    public void setTickInactiveRadius(int radius) { tickInactiveRadius = radius; }
    public void setTrackTintList(ColorStateList list) { trackTintList = list; }
    public void setTrackActiveTintList(ColorStateList list) { trackActiveTintList = list; }
    public void setTrackHeight(int height) { trackHeight = height; }
    public void setThumbTintList(ColorStateList list) { thumbTintList = list; }
    public void setThumbRadius(int radius) { thumbRadius = radius; }
    public void setHaloRadius(int radius) { haloRadius = radius; }
    public void setLabelBehavior(int behavior) { labelBehavior = behavior; }
    /**
     * Any step is stored; Material throws on a negative step and, when drawn, on one not dividing
     * the range.
     */
    public void setStepSize(float step) { stepSize = step; }
    public void setValueFrom(float from) { valueFrom = from; }
    public void setValueTo(float to) { valueTo = to; }
    public float getValueFrom() { return valueFrom; }
    public float getValueTo() { return valueTo; }

    /** The value kept within valueFrom..valueTo. */
    protected float clamp(float value) {
        // Clamps where Material's slider throws on values outside valueFrom..valueTo.
        return Math.max(valueFrom, Math.min(valueTo, value));
    }
}
