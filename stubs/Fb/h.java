// Stand-in for Fb.h, an obfuscated class of Material's internals: the container view of a sheet,
// which takes the window insets given to it.
package Fb;

import android.content.Context;
import android.widget.FrameLayout;

public class h extends FrameLayout {
    public h(Context context) {
        super(context);
    }
}
