// Stand-in for the clans floating action button (not on Maven Central): a round button that shows
// itself pressed while a touch is down on it or on its label (kept under the tag id).
package com.github.clans.fab;

import android.content.Context;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public void onActionDown() {
        setPressed(true);
    }

    public void onActionUp() {
        setPressed(false);
    }
}
