// Stand-in for AndroidX core's NestedScrollView (an AAR, not on a Maven class path): a vertical
// scroll view; this stand-in scrolls as the platform ScrollView does, without nested scrolling.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
