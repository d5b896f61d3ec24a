/*
 * MaterialButton whose checked changes are exposed as a Flow built by CheckedFlows from the button
 * itself; padding is recomputed on every measure pass, overwriting any padding set earlier.
 */
package app.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import kotlinx.coroutines.flow.Flow;

import app.checkable.CheckableView;
import app.listener.CheckedFlows;

import app.component.StyleHolder;

/**
 * {@link MaterialButton} implementing {@link CheckableView}.
 *
 * <p>The {@link #onMeasure(int, int)} override pads the button by its stroke width, plus
 * 12 extra on each axis whose size is not measured exactly.</p>
 */
public final class ToggleMaterialButton extends MaterialButton implements CheckableView
{
    public StyleHolder styleState;

    public ToggleMaterialButton(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
    }

    @Override
    public Flow checkedChanges()
    {
        return CheckedFlows.checkedFlow(this);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int strokeWidth = getStrokeWidth();
        boolean widthExact = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        boolean heightExact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;

        if (widthExact && heightExact)
        {
            setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        }
        else
        {
            // The extra is com.bumptech.glide.c.r of 12 for this context, truncated to int; e.g.
            // stroke 2, extra E, width not exact and height exact give 2+E left and right, 2 top
            // and bottom.
            int extraPadding = (int) com.bumptech.glide.c.r(12, getContext());
            int xPadding = strokeWidth + (widthExact ? 0 : extraPadding);
            int yPadding = strokeWidth + (heightExact ? 0 : extraPadding);
            setPadding(xPadding, yPadding, xPadding, yPadding);
        }

        // Runs after setPadding so the measured size includes the new padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
