package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of emoji reactions under a message. */
public class ReactionLabelsView extends LinearLayout {

    public ReactionLabelsView(Context context) {
        super(context);
    }

    public ReactionLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
