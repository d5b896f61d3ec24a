// Stand-in for Material's ExtendedFloatingActionButton (an AAR), under its shortened field names:
// b1 the height its behaviour asks for (0 for its own), T0 and U0 its start and end padding when
// extended.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.widget.Button;

public class ExtendedFloatingActionButton extends Button {
    public int b1;
    public int T0;
    public int U0;

    public ExtendedFloatingActionButton(Context context) {
        super(context);
        T0 = getPaddingStart();
        U0 = getPaddingEnd();
    }

    /** The padding on each side of the collapsed button. */
    public int collapsedPadding;
}
