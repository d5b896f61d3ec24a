/*
 * Both constructors make the TextView clickable, so it takes taps and shows a pressed state like a
 * button.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The search field at the top of a list: tapping it opens the search (it takes no text itself). */
public class ZMSearchBar extends TextView {
    public ZMSearchBar(Context context) {
        super(context);
        setClickable(true);
    }

    public ZMSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
