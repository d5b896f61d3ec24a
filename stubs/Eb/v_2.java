// Stand-in for Eb.v_2, an obfuscated class of Material's internals: a layout whose children get
// window insets without the system bars.
package Eb;

import android.content.Context;
import android.widget.FrameLayout;

public class v_2 extends FrameLayout {
    public v_2(Context context) {
        super(context);
    }
}
