/*
 * Every constructor ends in init, which sets end ellipsizing only when nothing has set an
 * ellipsize mode already.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view that cuts text too long for it with an ellipsis at its end. */
public class ZMEllipsisTextView extends TextView {

    public ZMEllipsisTextView(Context context) {
        super(context);
        init();
    }

    public ZMEllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZMEllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ZMEllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Runs after super has applied the layout's attributes and style, so a mode chosen there,
        // such as start or middle, is kept and only views with none get END.
        if (getEllipsize() == null) {
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
