// Stand-in for Fb.u_2, an obfuscated class of Material's internals: a layout that hands its window
// insets on to every child.
package Fb;

import android.content.Context;
import android.widget.FrameLayout;

public class u_2 extends FrameLayout {
    public u_2(Context context) {
        super(context);
    }
}
