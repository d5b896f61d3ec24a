// Stand-in for androidx.appcompat.widget.z1_2, the obfuscated name of AppCompat's TooltipCompat (an
// AAR): a sets the tooltip text a view shows on long press or hover.
package androidx.appcompat.widget;

import android.view.View;

public final class z1_2 {
    private z1_2() {
    }

    public static void a(View view, CharSequence tooltipText) {
        view.setTooltipText(tooltipText);
    }
}
