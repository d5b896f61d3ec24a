// Stand-in for the clans floating action button's label (not on Maven Central): a text beside its
// button (mFab, if any) that shows itself pressed while a touch is down on it or on the button.
package com.github.clans.fab;

import android.content.Context;
import android.widget.TextView;

public class Label extends TextView {
    public FloatingActionButton mFab;

    public Label(Context context) {
        super(context);
    }

    public void onActionDown() {
        setPressed(true);
    }

    public void onActionUp() {
        setPressed(false);
    }
}
