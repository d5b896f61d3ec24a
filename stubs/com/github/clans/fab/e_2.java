// Stand-in for the clans floating action button (not on Maven Central; obfuscated name): the
// button and the click listener set on it.
package com.github.clans.fab;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

public class e_2 extends ImageButton {
    public View.OnClickListener mClickListener;

    public e_2(Context context) {
        super(context);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mClickListener = listener;
        super.setOnClickListener(listener);
    }
}
