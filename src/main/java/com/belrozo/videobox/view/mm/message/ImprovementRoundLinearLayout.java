/*
 * Setters flip a corner flag and invalidate; every draw then rebuilds one path from the current
 * size and flags, clips the canvas to it, draws the children and restores. The upper-right and
 * lower-right corners are always round. Only the children are clipped: the layout's own background
 * is drawn before dispatchDraw and keeps its shape.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import us.zoom.proguard.DisplayUtils;

/**
 * A linear layout that clips its content to a rounded rectangle; the upper-left and lower-left
 * corners are round only when asked, so the layout can join what lies beside it.
 */
public class ImprovementRoundLinearLayout extends LinearLayout {

    /**
     * In dp, turned into pixels on each draw by dip2px, so the radius follows the display's
     * density.
     */
    private static final float RADIUS_DP = 10f;

    private boolean roundUpperLeft = true;
    private boolean roundLowerLeft = true;
    /**
     * The path and rect are reused from draw to draw instead of made anew.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public ImprovementRoundLinearLayout(Context context) {
        super(context);
    }

    public ImprovementRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImprovementRoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRoundUpperLeftCorner(boolean round) {
        roundUpperLeft = round;
        invalidate();
    }

    public void setRoundLowerLeftCorner(boolean round) {
        roundLowerLeft = round;
        invalidate();
    }

    public boolean isRoundUpperLeftCorner() {
        return roundUpperLeft;
    }

    public boolean isRoundLowerLeftCorner() {
        return roundLowerLeft;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float r = DisplayUtils.dip2px(getContext(), RADIUS_DP);
        // A corner that is not round gets radius 0, which leaves it square.
        float upperLeft = roundUpperLeft ? r : 0;
        float lowerLeft = roundLowerLeft ? r : 0;
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // The eight radii are x,y pairs for upper-left, upper-right, lower-right and lower-left,
        // clockwise from the top; with roundUpperLeft false the first pair is 0,0 and only that
        // corner is square.
        clipPath.addRoundRect(bounds, new float[] {upperLeft, upperLeft, r, r, r, r, lowerLeft, lowerLeft}, Path.Direction.CW);
        // Saving first and restoring after the children keeps the clip from reaching whatever the
        // framework draws after them, such as scroll bars or a foreground.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
