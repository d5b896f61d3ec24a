// Stand-in for AndroidX AppCompat's SwitchCompat (an AAR): a two-state switch; the compat thumb
// and track drawing it adds are not played here.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Extends Switch here, while AppCompat's SwitchCompat extends CompoundButton directly and draws
 * its own thumb and track.
 */
public class SwitchCompat extends Switch {
    public SwitchCompat(Context context) {
        super(context);
    }

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
