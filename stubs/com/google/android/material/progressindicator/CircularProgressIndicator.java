// Stand-in for Material's CircularProgressIndicator (an AAR): a progress bar that its callers show
// and hide, spinning until it is told a percent (the platform's bar style, which takes one).
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressIndicator extends ProgressBar {
    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // Starts indeterminate, unlike Material's determinate default; show and hide below also
        // skip Material's delays and animation.
        setIndeterminate(true);
    }

    /** Shows the indicator. */
    public void show() {
        setVisibility(android.view.View.VISIBLE);
    }

    /** Hides the indicator. */
    public void hide() {
        setVisibility(android.view.View.GONE);
    }

    /** Draws the indicator in the first of colors (the stand-in cycles through none). */
    public void setIndicatorColor(int... colors) {
        if (colors.length > 0) {
            setIndeterminateTintList(android.content.res.ColorStateList.valueOf(colors[0]));
            setProgressTintList(android.content.res.ColorStateList.valueOf(colors[0]));
        }
    }
}
