// Stand-in for Material's CircularProgressIndicator (an AAR): a round progress bar.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressIndicator extends ProgressBar {
    public CircularProgressIndicator(Context context) {
        super(context);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the indicator in the first of colors (the stand-in cycles through none). */
    public void setIndicatorColor(int... colors) {
        if (colors.length > 0) {
            setIndeterminateTintList(android.content.res.ColorStateList.valueOf(colors[0]));
            setProgressTintList(android.content.res.ColorStateList.valueOf(colors[0]));
        }
    }
}
