/*
 * A centred, clickable TextView whose icon is a compound drawable drawn above the text. The last
 * resource id set is kept so callers can read it back.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A big toolbar button: its icon over its words. */
public class ToolbarButton extends TextView {
    private int imageResource;

    public ToolbarButton(Context context) {
        this(context, null);
    }

    public ToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setImageResource(int resId) {
        imageResource = resId;
        // A resource id of 0, the starting value, removes the top drawable.
        setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public int getImageResource() {
        return imageResource;
    }
}
