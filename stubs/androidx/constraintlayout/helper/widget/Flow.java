// Stand-in for androidx.constraintlayout's Flow (an AAR, not on a Maven class path): a helper that
// keeps the views it arranges with its wrap mode and gaps; the stand-in ConstraintLayout does not
// move views by them.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintHelper;

public class Flow extends ConstraintHelper {
    public static final int WRAP_NONE = 0;
    public static final int WRAP_CHAIN = 1;
    public static final int WRAP_ALIGNED = 2;

    private int wrapMode = WRAP_NONE;
    private int verticalGap;
    private int horizontalGap;

    public Flow(Context context) {
        super(context);
    }

    public Flow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored: unlike the library's Flow, which lays its referenced views out by mode and
     * gaps, nothing here reads it.
     */
    public void setWrapMode(int mode) {
        wrapMode = mode;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public void setVerticalGap(int gap) {
        verticalGap = gap;
    }

    public int getVerticalGap() {
        return verticalGap;
    }

    public void setHorizontalGap(int gap) {
        horizontalGap = gap;
    }

    public int getHorizontalGap() {
        return horizontalGap;
    }
}
